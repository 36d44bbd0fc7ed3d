// Stand-in for Appnext's Interstitial (the ad service is not rebuilt): a load answers "no fill"
// through OnAdError, posted to the main thread.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
  private OnAdError onAdError;

  public Interstitial(Context context, String placementId) {
  }

  public void setOnAdErrorCallback(OnAdError onAdError) { this.onAdError = onAdError; }

  public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
  }

  public void loadAd() {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (onAdError != null) onAdError.adError("No Ads");
      }
    });
  }

  public void showAd() {
  }
}
