package com.galsatia.korov.android.ads;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.R;

/**
 * Keeps one Facebook native ad loaded ahead, for the screens that list an ad.
 */
public class NativeAdManager {

  /**
   * Implemented by the activity that owns the manager.
   */
  public interface AdManagerProvider {
    NativeAdManager getManager();
  }

  private final Context context;
  private NativeAd nativeAd;

  public NativeAdManager(Context context) {
    this.context = context;
  }

  public void load() {
    nativeAd = new NativeAd(context, context.getString(R.string.fb_after));
    nativeAd.loadAd();
  }

  public NativeAd getNativeAd() {
    return nativeAd;
  }

  /**
   * Drops the ad that has been shown and loads the next.
   */
  public void markShown() {
    nativeAd = null;
    load();
  }
}
