/*
 * Reads and writes the app's settings in one private SharedPreferences file, "ad_prefs", with one
 * getter or setter per key. Every write goes through apply, which returns at once and writes the
 * file in the background; a later read in the same process already sees the new value.
 * getProgressPercent combines two keys, the speed-up time and the stored value. Keys never written
 * read as their defaults: true for first launch, 0 for times and the ad type, and null for the ad
 * texts.
 */
package com.galsatia.korov.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: first launch, the gauge value, the times of the last actions, the rate
 * prompt and the ad shown by AdActivity.
 */
public class AdPrefs {
  private static final String PREFS = "ad_prefs";
  /**
   * 20 minutes in milliseconds: 20 × 60 × 1000 = 1,200,000.
   */
  private static final long SPEED_UP_HOLD = 20 * 60 * 1000L;

  /**
   * Package-visible, so other classes of this package can read keys of the same file.
   */
  static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  private static void putLong(Context context, String key, long value) {
    prefs(context).edit().putLong(key, value).apply();
  }

  public static boolean isFirstLaunch(Context context) {
    return prefs(context).getBoolean("first_launch", true);
  }

  public static void setFirstLaunch(Context context, boolean firstLaunch) {
    prefs(context).edit().putBoolean("first_launch", firstLaunch).apply();
  }

  public static void setInitialValue(Context context, int percent) {
    prefs(context).edit().putInt("initial_value", percent).apply();
  }

  /**
   * The value stored at first launch, or 100 for 20 minutes after a speed-up.
   */
  public static int getProgressPercent(Context context) {
    // With no speed-up stored the time reads 0, so the difference is the whole current time, far
    // above the hold. A speed-up saved at time t gives 100 until t + 1,200,000 ms and the stored
    // value from then on.
    if (System.currentTimeMillis() - prefs(context).getLong("last_speed_up", 0) < SPEED_UP_HOLD) {
      return 100;
    }
    // 0 when no value was stored at first launch.
    return prefs(context).getInt("initial_value", 0);
  }

  public static void setLastSpeedUp(Context context, long time) {
    putLong(context, "last_speed_up", time);
  }

  public static void saveBoostTime(Context context, long time) {
    putLong(context, "last_boost", time);
  }

  public static long getLastBoostTime(Context context) {
    return prefs(context).getLong("last_boost", 0);
  }

  public static void saveCleanTime(Context context, long time) {
    putLong(context, "last_clean", time);
  }

  public static long getLastCleanTime(Context context) {
    return prefs(context).getLong("last_clean", 0);
  }

  public static void setLastTaskClean(Context context, long time) {
    putLong(context, "last_tasks", time);
  }

  public static long getLastTasksTime(Context context) {
    return prefs(context).getLong("last_tasks", 0);
  }

  public static void setOptimized(Context context, boolean optimized) {
    prefs(context).edit().putBoolean("optimized", optimized).apply();
  }

  public static void setOptimizeTime(Context context, long time) {
    putLong(context, "optimize_time", time);
  }

  public static void setRateTime(Context context, long time) {
    putLong(context, "rate_time", time);
  }

  public static long getRateTime(Context context) {
    return prefs(context).getLong("rate_time", 0);
  }

  public static int getAdType(Context context) {
    return prefs(context).getInt("ad_type", 0);
  }

  /**
   * The custom ad that AdActivity shows for ad type 4.
   */
  public static class AdContent {
    /**
     * Each getter passes null to its caller when the key was never saved.
     */
    public static String getTitle(Context context) {
      return prefs(context).getString("ad_title", null);
    }

    public static String getDescription(Context context) {
      return prefs(context).getString("ad_description", null);
    }

    public static String getClickUrl(Context context) {
      return prefs(context).getString("ad_click_url", null);
    }

    public static String getImageUrl(Context context) {
      return prefs(context).getString("ad_image_url", null);
    }

    public static String getIconUrl(Context context) {
      return prefs(context).getString("ad_icon_url", null);
    }
  }
}
