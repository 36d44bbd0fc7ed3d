// Stand-in for AdMob's VideoController.
package com.google.android.gms.ads;

public abstract class VideoController {
  public abstract boolean hasVideoContent();
}
