/*
 * Reads the device's available and total memory from ActivityManager, and keeps one process-wide
 * clean callback.
 */
package com.galsatia.korov.android.data.storage;

import android.app.ActivityManager;
import android.content.Context;

import com.galsatia.korov.android.core.clean.CleanCallback;

/**
 * The device's memory figures, and the callback that the next finished clean is handed to.
 */
public class StorageHelper {
  /**
   * Static, so a callback set through any instance is the one every reader sees. Setting it again
   * replaces the earlier one, and null leaves no one to tell.
   */
  private static CleanCallback cleanCallback;

  private final ActivityManager activityManager;

  public StorageHelper(Context context) {
    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  }

  /**
   * Takes a fresh snapshot on every call, so the two getters can reflect different moments.
   */
  private ActivityManager.MemoryInfo memoryInfo() {
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(info);
    return info;
  }

  public long getAvailableMemory() {
    return memoryInfo().availMem;
  }

  public long getTotalMemory() {
    return memoryInfo().totalMem;
  }

  public void setCleanCallback(CleanCallback callback) {
    cleanCallback = callback;
  }

  public static CleanCallback getCleanCallback() {
    return cleanCallback;
  }
}
