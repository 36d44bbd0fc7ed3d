// Stand-in for AppLovin's interstitial (the ad service is not rebuilt): no ad is ever ready.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {
  public static boolean isAdReadyToDisplay(Context context) {
    return false;
  }

  public static void show(Context context) {
  }
}
