package com.galsatia.korov.android.util;

import android.util.Log;

/**
 * Writes the app's ad and network messages to the Android log.
 */
public class AdLogger {
  private static final String TAG = "AdLogger";

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }

  public static void logError(String tag, Exception e) {
    Log.e(tag, e.getMessage(), e);
  }
}
