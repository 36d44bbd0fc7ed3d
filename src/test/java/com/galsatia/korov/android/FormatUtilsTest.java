/*
 * Checks FormatUtils.formatSize. It picks the largest 1024-based unit up to GB, rounds half-up to
 * the asked decimals, and either joins amount and unit with a separator or returns them apart.
 */
package com.galsatia.korov.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galsatia.korov.android.utils.FormatUtils;

import org.junit.Test;

public class FormatUtilsTest {

  @Test
  public void sizesTakeTheLargest1024BasedUnitUpToGigabytes() {
    assertEquals("1023B", FormatUtils.formatSize(1023, 0, ""));
    assertEquals("1.0 KB", FormatUtils.formatSize(1024, 1, " "));
    assertEquals("2.5GB", FormatUtils.formatSize(5L << 29, 1, ""));
    // 5L << 40 is 5120 × 2^30 bytes, and no unit comes after GB, so the amount stays 5120.
    assertEquals("5120GB", FormatUtils.formatSize(5L << 40, 0, ""));
  }

  @Test
  public void amountsRoundHalfUpToTheDecimalsAsked() {
    assertEquals("2.8MB", FormatUtils.formatSize((long) (2.75 * (1 << 20)), 1, ""));
    // 2.5 MB with no decimals gives 3, where half-even rounding would give 2.
    assertArrayEquals(new String[] {"3", "MB"}, FormatUtils.formatSize((long) (2.5 * (1 << 20)), 0));
  }
}
