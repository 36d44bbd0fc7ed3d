// Stand-in for AdMob's native ad base (formats.NativeAd). No ad is ever served by the stand-in
// loader.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class NativeAd {
  public abstract CharSequence getHeadline();

  public abstract List<Image> getImages();

  public abstract CharSequence getBody();

  public abstract CharSequence getCallToAction();

  public abstract static class Image {
    public abstract Drawable getDrawable();
  }
}
