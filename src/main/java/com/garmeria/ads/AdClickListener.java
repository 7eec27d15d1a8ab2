package com.garmeria.ads;

import android.view.View;

// Close listener handed to NativeAdView.bind by its creator.
public interface AdClickListener extends View.OnClickListener {
}
