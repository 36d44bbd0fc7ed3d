// Stand-in for StartApp's StartAppAd (the ad service is not rebuilt): b(context), its show call,
// has no ad to show and answers false.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
  public static boolean b(Context context) {
    return false;
  }
}
