package com.galsatia.korov.android.core.clean;

/**
 * Told when a clean has finished.
 */
public interface CleanCallback {
  void onCleanFinished(CleanResult cleanResult);
}
