// Stand-in for StartApp's StartAppAd (the ad service is not rebuilt): showAd has no ad to show and
// answers false.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
  public static boolean showAd(Context context) {
    return false;
  }
}
