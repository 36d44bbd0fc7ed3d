// Stand-in for AdMob's AdListener as AdLoader takes it.
package com.google.android.gms.ads;

public abstract class AdListener {
  public void onAdFailedToLoad(int errorCode) {
  }
}
