package com.galsatia.korov.android.web.model;

import com.facebook.ads.NativeAd;

/**
 * One entry of a list: an app from the server (link, image, title, desc), or an ad that the app
 * puts in the list.
 */
public class AppInfo {
  public String link;
  public String image;
  public String title;
  public String desc;

  public transient NativeAd nativeAd;
  public transient boolean isAdmob;
  public transient Object articleInfo;
}
