/*
 * Drives MainActivity under Robolectric through the AppRunner helpers to check the home screen. It
 * covers the gauge value stored on first launch, the way to each screen and back, and the
 * usage-access prompt that replaces boost when the app-op is ignored. It also covers the rate
 * prompt, which shows once rate_time is more than a day old. Each helper writes its state before
 * startMain, so the activity finds that state when it starts.
 */
package com.galsatia.korov.android;

import static com.galsatia.korov.android.AppRunner.click;
import static com.galsatia.korov.android.AppRunner.current;
import static com.galsatia.korov.android.AppRunner.prefs;
import static com.galsatia.korov.android.AppRunner.startMain;
import static com.galsatia.korov.android.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.os.Process;
import android.provider.Settings;
import android.widget.ImageView;

import com.galsatia.korov.android.ui.activity.MainActivity;
import com.galsatia.korov.android.ui.fragment.MainFragment;
import com.galsatia.korov.android.ui.fragment.dialogs.DialogPermission;
import com.galsatia.korov.android.ui.fragment.dialogs.RateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

  @Test
  public void firstLaunchStoresAndShowsTheGauge() {
    // The text checked below expects 2.5GB of 4.0GB: 4096 − 1536 = 2560 MB, so the first amount is
    // taken off the total.
    AppRunner.setMemory(1536L << 20, 4096L << 20);
    MainActivity activity = startMain();

    assertTrue(current(activity) instanceof MainFragment);
    int stored = prefs().getInt("initial_value", -1);
    // Any value from 30 to 49 is accepted, and the same number must then appear on the gauge text.
    assertTrue("stored " + stored, stored >= 30 && stored <= 49);
    assertEquals("" + stored, text(activity, R.id.text_view_percents));
    ImageView needle = current(activity).getView().findViewById(R.id.image_view_triangle);
    // The needle turns 2.7 degrees per percent from 225; a stored 40 gives 225 + 108 = 333.
    assertEquals(225f + stored * 2.7f, needle.getRotation(), 0.01f);
    assertEquals("2.5GB/4.0GB", text(activity, R.id.text_view_ram));
    // A first launch never opens with the rate prompt.
    assertFalse(current(activity) instanceof RateFragment);
  }

  @Test
  public void eachScreensBackReturnsHome() {
    MainActivity activity = startMain();
    // Each pair is the home button that opens a screen and the control that returns from it; the
    // top-apps screen goes back through its action bar instead of rl_back.
    int[][] screens = {{R.id.button_boost, R.id.rl_back}, {R.id.button_clean, R.id.rl_back},
        {R.id.button_tasks, R.id.rl_back}, {R.id.button_top_apps, R.id.ll_action_bar}};
    for (int[] screen : screens) {
      click(activity, screen[0]);
      assertFalse(current(activity) instanceof MainFragment);
      click(activity, screen[1]);
      assertTrue(current(activity) instanceof MainFragment);
    }
  }

  private static MainActivity startWithoutUsageAccess() {
    AppOpsManager appOps = AppRunner.context().getSystemService(AppOpsManager.class);
    // With the usage-stats op set to MODE_IGNORED for this uid and package, tapping boost must
    // show DialogPermission rather than the boost screen.
    shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
        AppRunner.context().getPackageName(), AppOpsManager.MODE_IGNORED);
    MainActivity activity = startMain();
    click(activity, R.id.button_boost);
    assertTrue(current(activity) instanceof DialogPermission);
    return activity;
  }

  @Test
  public void allowInTheUsageAccessPromptOpensTheSettings() {
    MainActivity activity = startWithoutUsageAccess();
    // In this dialog btn_rate is the allow button.
    click(activity, R.id.btn_rate);
    assertTrue(current(activity) instanceof MainFragment);
    // The next queued intent must open the usage-access settings.
    assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test
  public void laterInTheUsageAccessPromptExplains() {
    MainActivity activity = startWithoutUsageAccess();
    click(activity, R.id.btn_later);
    assertTrue(current(activity) instanceof MainFragment);
    // Null means the later button started no activity.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(activity.getString(R.string.sorry), ShadowToast.getTextOfLatestToast());
  }

  private static MainActivity startWithRateDue() {
    // rate_time set 25 hours back is more than a day old, so the prompt is due on this start;
    // first_launch false skips the first-launch path.
    prefs().edit().putBoolean("first_launch", false).putInt("initial_value", 40)
        .putLong("rate_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
    MainActivity activity = startMain();
    assertTrue(current(activity) instanceof RateFragment);
    return activity;
  }

  @Test
  public void laterClosesTheRatePromptUntilADayHasPassed() {
    MainActivity activity = startWithRateDue();
    long before = System.currentTimeMillis();
    click(activity, R.id.btn_later);
    assertTrue(current(activity) instanceof MainFragment);
    // Later writes a fresh rate_time at or after the click, so a new start right after shows home.
    assertTrue(prefs().getLong("rate_time", 0) >= before);
    assertTrue(current(startMain()) instanceof MainFragment);
  }

  @Test
  public void rateOpensTheStoreAndNeverAsksAgain() {
    MainActivity activity = startWithRateDue();
    click(activity, R.id.btn_rate);
    assertEquals("market://details?id=com.galsatia.korov.android",
        shadowOf(activity).getNextStartedActivity().getDataString());
    // Rating stores -1 in rate_time.
    assertEquals(-1, prefs().getLong("rate_time", 0));
    assertTrue(current(activity) instanceof MainFragment);
  }

  @Test
  public void aTapOutsideTheRatePromptGoesBack() {
    MainActivity activity = startWithRateDue();
    // parent is the prompt's outer area.
    click(activity, R.id.parent);
    // The host's back press (Robolectric's) finishes the activity.
    assertTrue(activity.isFinishing());
  }
}
