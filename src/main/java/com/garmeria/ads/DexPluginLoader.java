package com.garmeria.ads;

// Holder of the plugin's ready flag, which FlagSetterTask sets (nothing in the tree creates either).
public final class DexPluginLoader {
    public boolean ready;
}
