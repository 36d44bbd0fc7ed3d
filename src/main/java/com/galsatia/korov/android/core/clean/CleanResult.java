package com.galsatia.korov.android.core.clean;

/**
 * The outcome of a clean: the bytes deleted.
 */
public class CleanResult {
  public final long result;

  public CleanResult(long result) {
    this.result = result;
  }
}
