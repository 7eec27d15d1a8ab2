package com.garmeria.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void anImageFromAFileUrlIsShownInTheImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "ad.png");
        Bitmap source = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        // try-with-resources closes the stream, so the file is complete before it is loaded.
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        // The image arrives later, which is why the loop below sleeps and idles the main looper.
        ImageLoaderHelper.getInstance(context).displayImage(view, "file://" + file.getAbsolutePath());
        // Polls at most 500 times at 10 ms each, about 5 s, before the cast below is tried.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // A width of 12 shows that the bitmap was shown at its source size.
        assertEquals(12, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(3, 3));
    }
}
