// Stand-in for AdMob's NativeAppInstallAd; j() is its video controller.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class NativeAppInstallAd extends NativeAd {
  public abstract VideoController j();

  public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd ad);
  }
}
