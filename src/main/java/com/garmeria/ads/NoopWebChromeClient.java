/*
 * WebChromeClient with no overrides, so every callback keeps the platform default behaviour.
 */
package com.garmeria.ads;

import android.webkit.WebChromeClient;

public final class NoopWebChromeClient extends WebChromeClient {
}
