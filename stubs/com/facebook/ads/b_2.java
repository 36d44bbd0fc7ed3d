// Stand-in for Facebook Audience Network's AdChoicesView under its obfuscated name b_2.
package com.facebook.ads;

import android.content.Context;

public class b_2 extends AdChoicesView {
  public b_2(Context context, NativeAd nativeAd) {
    super(context, nativeAd);
  }
}
