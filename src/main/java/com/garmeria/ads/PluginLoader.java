package com.garmeria.ads;

// Holder of the plugin's loading flag, which FlagSetterTask2 sets (nothing in the tree creates either).
public final class PluginLoader {
    public boolean loading;
}
