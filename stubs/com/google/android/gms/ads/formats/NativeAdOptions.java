// Stand-in for AdMob's NativeAdOptions and its builder (b(int), a(int) set its choices).
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
  public static class Builder {
    public Builder b(int choice) { return this; }

    public Builder a(int choice) { return this; }

    public NativeAdOptions build() { return new NativeAdOptions(); }
  }
}
