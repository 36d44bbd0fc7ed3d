// Stand-in for AdMob's InterstitialAd (obfuscated as h; the ad service is not rebuilt): a load
// answers "no fill" through the listener's a(int), posted to the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
  private a_2 listener;

  public h(Context context) {
  }

  /** setAdUnitId */
  public void a(String adUnitId) {
  }

  /** setAdListener */
  public void a(a_2 listener) { this.listener = listener; }

  /** loadAd */
  public void a(c request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (listener != null) listener.a(AdRequest.ERROR_CODE_NO_FILL);
      }
    });
  }

  /** show */
  public void a() {
  }
}
