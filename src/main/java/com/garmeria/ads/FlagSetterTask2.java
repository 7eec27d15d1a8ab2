package com.garmeria.ads;

public final class FlagSetterTask2 implements Runnable {
    public final PluginLoader state;
    
    public FlagSetterTask2(PluginLoader state) {
        this.state = state;
    }
    
    @Override
    public void run() {
        this.state.loading = true;
    }
}
