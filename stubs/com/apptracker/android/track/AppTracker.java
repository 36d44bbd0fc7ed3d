// Stand-in for Leadbolt's AppTracker (the ad service is not rebuilt): caching a module answers
// "no fill" through onModuleFailed, posted to the main thread.
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {
  public static final boolean ENABLE_AUTO_CACHE = true;

  private static AppModuleListener listener;

  public static void setModuleListener(AppModuleListener moduleListener) { listener = moduleListener; }

  public static void startSession(Context context, String apiKey, boolean autoCache) {
  }

  public static void loadModuleToCache(Context context, final String placement) {
    final AppModuleListener target = listener;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override public void run() {
        if (target != null) target.onModuleFailed(placement, "", true);
      }
    });
  }

  public static void loadModule(Context context, String placement) {
  }
}
