package com.android.support.sdk;

// Whether the host is an app rather than a game; AdHostResolver picks its default hosts by it.
public class Gs {
    public static boolean isApp;
}
