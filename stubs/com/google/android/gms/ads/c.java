// Stand-in for AdMob's AdRequest as InterstitialAd takes it (obfuscated as c, its builder a_2).
package com.google.android.gms.ads;

public class c {
  public static class a_2 {
    /** build */
    public c a() { return new c(); }
  }
}
