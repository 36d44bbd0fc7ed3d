// Stand-in for AdMob's native ad base (formats.NativeAd): b() headline, c() images, d() body,
// f() call to action. No ad is ever served by the stand-in loader.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class NativeAd {
  public abstract CharSequence b();

  public abstract List<Image> c();

  public abstract CharSequence d();

  public abstract CharSequence f();

  public abstract static class Image {
    /** getDrawable */
    public abstract Drawable a();
  }
}
