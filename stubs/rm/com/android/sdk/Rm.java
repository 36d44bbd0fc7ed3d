// Stand-in for RevMob's SDK entry (obfuscated as Rm; the ad service is not rebuilt): a load answers
// "no fill" through the listener's a(String), posted to the main thread.
package rm.com.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Rm {
  /** init */
  public static void a(Activity activity, String appId) {
  }

  /** load an interstitial */
  public static void a(String placement, final a_2.a_3 listener) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        listener.a("No fill");
      }
    });
  }

  /** show the loaded interstitial */
  public static void a(Activity activity, String placement, a_2.b_2 listener) {
    listener.a("No ad loaded");
  }
}
