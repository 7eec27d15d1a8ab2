/*
 * Adapts ImageViewTarget to hand back its referenced ImageView, and reads integer fields declared
 * on ImageView by reflection.
 */
package com.garmeria.ads;

import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class WeakImageViewHolder extends ImageViewTarget {
    public WeakImageViewHolder(ImageView imageView) {
        super(imageView);
    }

    public View getImageView(){
        return (ImageView) viewRef.get();
    }


    public static int readIntField(Object obj, String name){
        try{
            Field f = ImageView.class.getDeclaredField(name);
            f.setAccessible(true);
            int v = (Integer) f.get(obj);
            // Zero, negative and Integer.MAX_VALUE values all give 0, as do a missing field or a
            // non-Integer value.
            if(v > 0 && v < Integer.MAX_VALUE){
                return v;
            }
        }catch(Exception e){
            com.garmeria.ads.LogUtil.logError(e);
        }
        return 0;
    }

}
