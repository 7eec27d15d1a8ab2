/*
 * Immutable set of image display settings, built from Universal Image Loader scale types and
 * bitmap processors. Callers set the public Builder fields directly and then call build(). build()
 * copies every field into a new options object. Object fields such as decodingOptions, displayer
 * and handler are shared by reference rather than copied, so every options object built from one
 * Builder uses the same instances.
 */
package com.garmeria.ads;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public final class DisplayImageOptions {

  public final int stubResIdLoading;
  public final int stubResIdEmpty;
  public final int stubResIdFail;
  public final Drawable stubImageLoading;
  public final Drawable stubImageEmpty;
  public final Drawable stubImageFail;
  public final boolean cacheInMemory;
  public final boolean cacheOnDisk;
  public final boolean considerExifParams;
  public final ImageScaleType imageScaleType;
  public final BitmapFactory.Options decodingOptions;
  public final int delayBeforeLoading;
  public final boolean resetViewBeforeLoading;
  public final Object extraForDownloader;
  public final BitmapProcessor preProcessor;
  public final BitmapProcessor postProcessor;
  public final ImageViewDisplayer displayer;
  public final Handler handler;
  public final boolean syncLoading;


  /**
   * Primitive values are snapshotted here, so later Builder changes to them don't reach this
   * object. Mutating a shared object such as decodingOptions still affects it.
   */
  public DisplayImageOptions(Builder builder) {
    stubResIdLoading = builder.stubResIdLoading;
    stubResIdEmpty = builder.stubResIdEmpty;
    stubResIdFail = builder.stubResIdFail;
    stubImageLoading = builder.stubImageLoading;
    stubImageEmpty = builder.stubImageEmpty;
    stubImageFail = builder.stubImageFail;
    cacheInMemory = builder.cacheInMemory;
    cacheOnDisk = builder.cacheOnDisk;
    considerExifParams = builder.considerExifParams;
    imageScaleType = builder.imageScaleType;
    decodingOptions = builder.decodingOptions;
    delayBeforeLoading = builder.delayBeforeLoading;
    resetViewBeforeLoading = builder.resetViewBeforeLoading;
    extraForDownloader = builder.extraForDownloader;
    preProcessor = builder.preProcessor;
    postProcessor = builder.postProcessor;
    displayer = builder.displayer;
    handler = builder.handler;
    syncLoading = builder.syncLoading;
  }


  public static class Builder {
    public int stubResIdLoading = 0;
    public int stubResIdEmpty = 0;
    public int stubResIdFail = 0;
    public Drawable stubImageLoading = null;
    public Drawable stubImageEmpty = null;
    public Drawable stubImageFail = null;
    /**
     * By default there is no memory or disk caching, no EXIF handling and no loading delay, and
     * scaling subsamples by powers of two.
     */
    public boolean cacheInMemory = false;
    public boolean cacheOnDisk = false;
    public boolean considerExifParams = false;
    public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;

    /**
     * Created once per Builder; each options object built from this Builder holds this same
     * instance.
     */
    public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
    public int delayBeforeLoading = 0;
    public boolean resetViewBeforeLoading = false;

    public Object extraForDownloader = null;
    public BitmapProcessor preProcessor = null;
    public BitmapProcessor postProcessor = null;
    /**
     * Created once per Builder and shared by each options object it builds.
     */
    public ImageViewDisplayer displayer = new ImageViewDisplayer();

    public Handler handler = null;
    public boolean syncLoading = false;

    /**
     * Can be called repeatedly; each call captures the Builder's fields as they are at that
     * moment.
     */
    public DisplayImageOptions build() {
      return new DisplayImageOptions(this);
    }

  }
}
