// Stand-in for AdMob's NativeAppInstallAd.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Lacks AdMob's getIcon, getStarRating and getPrice.
 */
public abstract class NativeAppInstallAd extends NativeAd {
  public abstract VideoController getVideoController();

  public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd ad);
  }
}
