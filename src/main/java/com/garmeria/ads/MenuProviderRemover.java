/*
 * Lifecycle observer that removes a menu provider from its MenuHostHelper when the observed owner
 * reaches ON_DESTROY. This keeps a provider registered against a lifecycle from staying attached
 * after it ends.
 */
package com.garmeria.ads;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class MenuProviderRemover implements LifecycleEventObserver {
    public final MenuHostHelper menuHelper;
    public final MenuProvider menuProvider;

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Throws NullPointerException on any event, not only on destroy, if the helper is null.
        Objects.requireNonNull(this.menuHelper);
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.menuHelper.removeMenuProvider(this.menuProvider);
        }
    }

    public MenuProviderRemover(MenuHostHelper menuHostHelper, MenuProvider menuProvider) {
        this.menuHelper = menuHostHelper;
        this.menuProvider = menuProvider;
    }
}
