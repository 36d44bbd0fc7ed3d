// Stand-in for AdMob's NativeContentAd.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Lacks AdMob's getLogo and getAdvertiser.
 */
public abstract class NativeContentAd extends NativeAd {
  public abstract VideoController getVideoController();

  public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd ad);
  }
}
