/*
 * Content-receive behavior that consumes nothing: it returns every payload unchanged, so the view
 * falls back to its default handling.
 */
package com.garmeria.ads;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class NoOpContentBehavior implements OnReceiveContentViewBehavior {
    public static final NoOpContentBehavior INSTANCE = new NoOpContentBehavior();

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return payload;

    }
}
