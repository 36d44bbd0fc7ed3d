package com.galsatia.korov.android.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.galsatia.korov.android.core.clean.CleanCallback;
import com.galsatia.korov.android.core.clean.CleanResult;
import com.galsatia.korov.android.data.storage.StorageHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cleans the selected apps as soon as it is made: on a background thread it stops their
 * background processes and deletes the files of their external cache folders, then hands the
 * bytes deleted to the callback last set with StorageHelper.setCleanCallback, on the main thread.
 */
public class CacheCleaner {

  public CacheCleaner(Context context, List<AppCacheInfo> apps) {
    final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final List<AppCacheInfo> selected = new ArrayList<>();
    for (AppCacheInfo app : apps) {
      if (app.selected) {
        selected.add(app);
      }
    }
    new Thread(new Runnable() {
      @Override public void run() {
        long deleted = 0;
        for (AppCacheInfo app : selected) {
          activityManager.killBackgroundProcesses(app.packageName);
          deleted += deleteContents(new File(Environment.getExternalStorageDirectory(),
              "Android/data/" + app.packageName + "/cache"));
        }
        final CleanResult result = new CleanResult(deleted);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override public void run() {
            CleanCallback callback = StorageHelper.getCleanCallback();
            if (callback != null) {
              callback.onCleanFinished(result);
            }
          }
        });
      }
    }, "cache-clean").start();
  }

  private static long deleteContents(File folder) {
    long deleted = 0;
    File[] files = folder.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          deleted += deleteContents(file);
        } else {
          deleted += file.length();
        }
        file.delete();
      }
    }
    return deleted;
  }
}
