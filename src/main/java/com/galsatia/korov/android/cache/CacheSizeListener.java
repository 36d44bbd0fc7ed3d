package com.galsatia.korov.android.cache;

/**
 * Told of each app a scan measures: its info (null when it could not be measured), its index and
 * the number of apps.
 */
public interface CacheSizeListener {
  void onSizeComputed(AppCacheInfo appInfo, int index, int count);
}
