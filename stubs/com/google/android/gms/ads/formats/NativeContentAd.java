// Stand-in for AdMob's NativeContentAd; h() is its video controller.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class NativeContentAd extends NativeAd {
  public abstract VideoController h();

  public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd ad);
  }
}
