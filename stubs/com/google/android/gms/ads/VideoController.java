// Stand-in for AdMob's VideoController; b() tells whether the ad has video content.
package com.google.android.gms.ads;

public abstract class VideoController {
  public abstract boolean b();
}
