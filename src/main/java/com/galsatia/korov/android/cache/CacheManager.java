/*
 * Lists the installed applications other than this app's own package and measures each one with
 * StorageStatsManager on a new thread. Each result is handed to a CacheSizeListener. The listener
 * runs on that background thread, once per app and in list order, so any view work it does has to
 * be posted to the main thread.
 */
package com.galsatia.korov.android.cache;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Measures the cache of every installed app but this one.
 */
public class CacheManager {
  private final Context context;

  /**
   * Holds the application context, so a scan still running after an activity closes keeps no
   * reference to that activity.
   */
  public CacheManager(Context context) {
    this.context = context.getApplicationContext();
  }

  /**
   * Scans on a background thread and tells the listener of each app in turn.
   */
  public void scanCache(final CacheSizeListener listener) {
    new Thread(new Runnable() {
      @Override public void run() {
        PackageManager pm = context.getPackageManager();
        StorageStatsManager stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        List<ApplicationInfo> apps = new ArrayList<>();
        // The own package is dropped before counting, so the count passed to the listener never
        // includes this app.
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
          if (!app.packageName.equals(context.getPackageName())) {
            apps.add(app);
          }
        }
        // The index runs from 0 to count minus 1. With 40 other apps, the last call passes 39 and
        // 40. A failed measurement still gets its call, with null info.
        for (int i = 0; i < apps.size(); i++) {
          listener.onSizeComputed(measure(pm, stats, apps.get(i)), i, apps.size());
        }
      }
    }, "cache-scan").start();
  }

  private AppCacheInfo measure(PackageManager pm, StorageStatsManager stats, ApplicationInfo app) {
    try {
      // Stats are for the calling user on the volume the app is stored on.
      StorageStats s = stats.queryStatsForPackage(app.storageUuid, app.packageName, Process.myUserHandle());
      AppCacheInfo info = new AppCacheInfo();
      info.packageName = app.packageName;
      info.appName = String.valueOf(pm.getApplicationLabel(app));
      info.icon = pm.getApplicationIcon(app);
      info.cacheSize = s.getCacheBytes();
      // Total is code plus data. For example, 10 MB of code and 5 MB of data give 15 MB.
      info.totalSize = s.getAppBytes() + s.getDataBytes();
      return info;
    } catch (PackageManager.NameNotFoundException | IOException | SecurityException e) {
      return null;
    }
  }
}
