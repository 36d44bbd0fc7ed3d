// Stand-in for Facebook Audience Network's NativeAd (the ad service is not rebuilt), in the
// obfuscated names the app calls. A load answers "no fill" through the listener's error callback,
// posted to the main thread, unless a test has handed over an ad with serveNext: that ad is served
// to the next load only.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements com.facebook.ads.a_2 {
  private static String[] nextAd;

  private d listener;
  private String[] content;

  public NativeAd(Context context, String placementId) {
  }

  /** Hands over the ad that the next load serves. */
  public static void serveNext(String title, String body, String callToAction, String iconUrl, String imageUrl) {
    nextAd = new String[] {title, body, callToAction, iconUrl, imageUrl};
  }

  /** setAdListener */
  public void a(d listener) { this.listener = listener; }

  /** loadAd */
  public void b() {
    final String[] served = nextAd;
    nextAd = null;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        content = served;
        if (listener == null) return;
        if (served != null) listener.a(NativeAd.this);
        else listener.a(NativeAd.this, new c(1001, "No fill"));
      }
    });
  }

  /** isAdLoaded */
  public boolean c() { return content != null; }

  /** getAdIcon */
  public a_2 d() { return content == null ? null : new a_2(content[3]); }

  /** getAdCoverImage */
  public a_2 e() { return content == null ? null : new a_2(content[4]); }

  /** getAdTitle */
  public String f() { return content == null ? null : content[0]; }

  /** getAdBody */
  public String g() { return content == null ? null : content[1]; }

  /** getAdCallToAction */
  public String h() { return content == null ? null : content[2]; }

  /** getAdSocialContext */
  public String i() { return null; }

  /** registerViewForInteraction */
  public void a(View view) { registerViewForInteraction(view); }

  public void registerViewForInteraction(View view) {
  }

  /** An ad image: a() is its URL. */
  public static class a_2 {
    private final String url;

    a_2(String url) { this.url = url; }

    public String a() { return url; }
  }
}
