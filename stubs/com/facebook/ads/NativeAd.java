// Stand-in for Facebook Audience Network's NativeAd (the ad service is not rebuilt). A load answers
// "no fill" through the listener's error callback, posted to the main thread, unless a test has
// handed over an ad with serveNext: that ad is served to the next load only.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
  private static String[] nextAd;

  private AdListener listener;
  private String[] content;

  public NativeAd(Context context, String placementId) {
  }

  /** Hands over the ad that the next load serves. */
  public static void serveNext(String title, String body, String callToAction, String iconUrl, String imageUrl) {
    nextAd = new String[] {title, body, callToAction, iconUrl, imageUrl};
  }

  public void setAdListener(AdListener listener) { this.listener = listener; }

  public void loadAd() {
    final String[] served = nextAd;
    nextAd = null;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        content = served;
        if (listener == null) return;
        if (served != null) listener.onAdLoaded(NativeAd.this);
        else listener.onError(NativeAd.this, new AdError(1001, "No fill"));
      }
    });
  }

  public boolean isAdLoaded() { return content != null; }

  public Image getAdIcon() { return content == null ? null : new Image(content[3]); }

  public Image getAdCoverImage() { return content == null ? null : new Image(content[4]); }

  public String getAdTitle() { return content == null ? null : content[0]; }

  public String getAdBody() { return content == null ? null : content[1]; }

  public String getAdCallToAction() { return content == null ? null : content[2]; }

  public String getAdSocialContext() { return null; }

  public void registerViewForInteraction(View view) {
  }

  /** An ad image and its URL. */
  public static class Image {
    private final String url;

    Image(String url) { this.url = url; }

    public String getUrl() { return url; }
  }
}
