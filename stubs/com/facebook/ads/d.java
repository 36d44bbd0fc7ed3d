// Stand-in for Facebook Audience Network's AdListener (obfuscated as d): a(ad) loaded, a(ad, error)
// failed, b(ad) clicked, c(ad) impression logged. An abstract class rather than an interface, so
// NativeAd.a(findViewById(..)) resolves to a(View) alone.
package com.facebook.ads;

public abstract class d {
  public abstract void a(a_2 ad);

  public abstract void a(a_2 ad, c error);

  public abstract void b(a_2 ad);

  public abstract void c(a_2 ad);
}
