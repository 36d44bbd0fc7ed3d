package com.galsatia.korov.android.utils;

import java.util.Locale;

/**
 * Formats byte counts in 1024-based units.
 */
public class FormatUtils {
  private static final String[] UNITS = {"B", "KB", "MB", "GB"};

  /**
   * Returns the amount with the given number of decimals and its unit, e.g. {"2.5", "GB"}.
   */
  public static String[] formatSize(long bytes, int decimals) {
    double amount = bytes;
    int unit = 0;
    while (Math.abs(amount) >= 1024 && unit < UNITS.length - 1) {
      amount /= 1024;
      unit++;
    }
    return new String[] {String.format(Locale.US, "%." + decimals + "f", amount), UNITS[unit]};
  }

  /**
   * Returns the amount and unit joined by the separator, e.g. "2.5GB" or "2.5 GB".
   */
  public static String formatSize(long bytes, int decimals, String separator) {
    String[] parts = formatSize(bytes, decimals);
    return parts[0] + separator + parts[1];
  }
}
