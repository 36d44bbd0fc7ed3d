// Stand-in for AdMob's AdListener as InterstitialAd takes it (obfuscated as a_2): b() loaded,
// a(code) failed, c() closed.
package com.google.android.gms.ads;

public abstract class a_2 {
  public void b() {
  }

  public void a(int errorCode) {
  }

  public void c() {
  }
}
