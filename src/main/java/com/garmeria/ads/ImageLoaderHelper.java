/*
 * getInstance lazily creates the helper with double-checked locking and sets up
 * universal-image-loader's global ImageLoader with its default configuration; both static display
 * methods forward to that global loader.
 */
package com.garmeria.ads;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

// The views' image facade over universal-image-loader: getInstance sets the loader up once.
public final class ImageLoaderHelper {
    /**
     * Volatile so a thread passing the unlocked check sees a fully built instance.
     */
    public static volatile ImageLoaderHelper instance;

    public static ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoaderHelper.class) {
                if (instance == null) {
                    // Keeps an existing configuration when the loader was already set up
                    // elsewhere.
                    if (!ImageLoader.getInstance().isInited()) {
                        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
                    }
                    instance = new ImageLoaderHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Doesn't call getInstance: the loader must be initialized first, or universal-image-loader
     * throws.
     */
    public static void displayImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        displayImage(imageView, url);
    }
}
