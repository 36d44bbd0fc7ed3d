package com.galsatia.korov.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

/**
 * Screen measures, the network state and the time of the last app-list load.
 */
public class DisplayUtils {

  public static float dpToPx(float dp, Context context) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * True when there is an active network that is connected.
   */
  public static boolean hasNetwork(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  /**
   * The stored time of the last app-list load, or now when none is stored.
   */
  public static long getLastLoadTime(Context context) {
    return AdPrefs.prefs(context).getLong("last_load_time", System.currentTimeMillis());
  }
}
