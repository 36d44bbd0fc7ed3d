// Stand-in for AdMob's AdListener, as AdLoader and InterstitialAd take it.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }

  public void onAdClosed() {
  }
}
