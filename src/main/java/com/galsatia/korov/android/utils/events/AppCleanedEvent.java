package com.galsatia.korov.android.utils.events;

import com.galsatia.korov.android.cache.AppCacheInfo;

/**
 * Posted for each app that a cache scan reports.
 */
public class AppCleanedEvent {
  public final AppCacheInfo app;
  public final boolean found;

  public AppCleanedEvent(AppCacheInfo app, boolean found) {
    this.app = app;
    this.found = found;
  }
}
