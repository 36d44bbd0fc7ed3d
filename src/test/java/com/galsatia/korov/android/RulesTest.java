/*
 * Checks the job rules through the UI, using the list, shown and titles helpers from ActionsTest.
 * startAfter writes a timestamp one minute old under a cooldown key, starts MainActivity, taps a
 * control and waits for ResultFragment, whose texts then read "Already". The other tests first
 * give the app installed packages with byte sizes through installApp. They open boost, clean or
 * tasks and wait until the screen's action control is shown. Only then do they tap, and they read
 * the toast or the total.
 */
package com.galsatia.korov.android;

import static com.galsatia.korov.android.ActionsTest.list;
import static com.galsatia.korov.android.ActionsTest.shown;
import static com.galsatia.korov.android.AppRunner.click;
import static com.galsatia.korov.android.AppRunner.current;
import static com.galsatia.korov.android.AppRunner.installApp;
import static com.galsatia.korov.android.AppRunner.prefs;
import static com.galsatia.korov.android.AppRunner.runUntil;
import static com.galsatia.korov.android.AppRunner.startMain;
import static com.galsatia.korov.android.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsatia.korov.android.ui.activity.MainActivity;
import com.galsatia.korov.android.ui.fragment.BoostFragment;
import com.galsatia.korov.android.ui.fragment.CleanFragment;
import com.galsatia.korov.android.ui.fragment.ResultFragment;
import com.galsatia.korov.android.ui.fragment.TaskFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the jobs rest on: the 20-minute cooldowns, the speed-up threshold, empty selections,
 * and the totals that follow the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

  private static MainActivity startAfter(String key, int id) throws Exception {
    // 60_000 ms back is one minute, well inside the 20-minute cooldown.
    prefs().edit().putLong(key, System.currentTimeMillis() - 60_000).commit();
    final MainActivity activity = startMain();
    click(activity, id);
    // The result screen does not follow the click at once, so runUntil polls for it before any
    // text is read.
    runUntil(() -> current(activity) instanceof ResultFragment);
    return activity;
  }

  @Test
  public void aBoostWithinTwentyMinutesIsAlreadyDone() throws Exception {
    MainActivity activity = startAfter("last_boost", R.id.button_boost);
    assertEquals("Already", text(activity, R.id.text_size));
    assertEquals("accelerated", text(activity, R.id.text_sign));
  }

  @Test
  public void aCleanWithinTwentyMinutesIsAlreadyDone() throws Exception {
    MainActivity activity = startAfter("last_clean", R.id.button_clean);
    assertEquals("Already", text(activity, R.id.text_size_clean));
  }

  @Test
  public void tasksWithinTwentyMinutesAreAlreadyDone() throws Exception {
    MainActivity activity = startAfter("last_tasks", R.id.button_tasks);
    // Tasks shows its message in one text, where boost splits it over text_size and text_sign.
    assertEquals("Already accelerated", text(activity, R.id.text_string_4));
  }

  @Test
  public void aSpeedUpHoldsTheGaugeAtOneHundredForTwentyMinutes() throws Exception {
    MainActivity activity = startAfter("last_speed_up", R.id.rl_for_scale);
    // A speed-up started from the gauge reports "Already cleaned".
    assertEquals("Already cleaned", text(activity, R.id.text_string_4));
    // Popping the result screen returns to home, where the gauge must now read 100 instead of the
    // stored value.
    activity.getFragmentManager().popBackStackImmediate();
    assertEquals("100", text(activity, R.id.text_view_percents));
  }

  @Test
  public void aSpeedUpTwentyMinutesLaterRunsAgain() throws Exception {
    // last_speed_up is 20 minutes and one second back, just past the cooldown, so the stored 42
    // shows; rate_time -1 keeps the rate prompt away.
    prefs().edit().putBoolean("first_launch", false).putInt("initial_value", 42).putLong("rate_time", -1)
        .putLong("last_speed_up", System.currentTimeMillis() - 20 * 60_000 - 1000).commit();
    MainActivity activity = startMain();
    assertEquals("42", text(activity, R.id.text_view_percents));
  }

  @Test
  public void boostWithNothingSelectedSaysSo() throws Exception {
    // The only app has size 0, and the boost screen then finds nothing selected.
    installApp("com.example.maps", "Maps", 0);
    final MainActivity activity = startMain();
    click(activity, R.id.button_boost);
    // The rocket appears after the fragment, so the wait checks both.
    runUntil(() -> current(activity) instanceof BoostFragment && shown(activity, R.id.img_rocket));
    click(activity, R.id.img_rocket);
    assertEquals("No apps selected", ShadowToast.getTextOfLatestToast());
    // The empty selection keeps the boost screen open.
    assertTrue(current(activity) instanceof BoostFragment);
  }

  @Test
  public void cleanWithNothingFoundSaysSo() throws Exception {
    installApp("com.example.maps", "Maps", 0);
    final MainActivity activity = startMain();
    click(activity, R.id.button_clean);
    runUntil(() -> current(activity) instanceof CleanFragment && shown(activity, R.id.img_clean));
    click(activity, R.id.img_clean);
    assertEquals("No apps selected", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void tasksWithEveryAppDeselectedSaysSo() throws Exception {
    installApp("com.example.mail", "Mail", 1 << 20);
    final MainActivity activity = startMain();
    click(activity, R.id.button_tasks);
    runUntil(() -> current(activity) instanceof TaskFragment && shown(activity, R.id.btn_speed_up));
    // Tapping the only row deselects Mail, which leaves nothing selected.
    list(activity, R.id.rv_apps).getChildAt(0).performClick();
    click(activity, R.id.btn_speed_up);
    assertEquals("No apps selected", ShadowToast.getTextOfLatestToast());
    assertTrue(shown(activity, R.id.btn_speed_up));
  }

  @Test
  public void cleanSectionsOpenOnlyOnceTheScanHasFinished() throws Exception {
    final MainActivity activity = startMain();
    click(activity, R.id.button_clean);
    runUntil(() -> current(activity) instanceof CleanFragment);
    // runUntil waited only for the fragment, not for the scan, so this tap comes before the scan
    // ends and the cache list must stay hidden.
    click(activity, R.id.ll_cache_garbage_);
    assertFalse(shown(activity, R.id.rv_apps_cache));
  }

  @Test
  public void deselectingAnAppTakesItOutOfTheBoostTotal() throws Exception {
    // Mail is 3 MB and News 1 MB, so the total starts at 4.
    installApp("com.example.mail", "Mail", 3L << 20);
    installApp("com.example.news", "News", 1L << 20);
    final MainActivity activity = startMain();
    click(activity, R.id.button_boost);
    runUntil(() -> current(activity) instanceof BoostFragment && shown(activity, R.id.img_rocket));
    assertEquals("4", text(activity, R.id.tv_size));
    // The row order is not fixed, so News's index is taken from the titles.
    int news = ActionsTest.titles(activity, R.id.rv_apps).startsWith("News") ? 0 : 1;
    list(activity, R.id.rv_apps).getChildAt(news).performClick();
    // Deselecting News leaves 3; deselecting Mail then leaves 0, and selecting News again gives 1.
    assertEquals("3", text(activity, R.id.tv_size));
    list(activity, R.id.rv_apps).getChildAt(1 - news).performClick();
    assertEquals("0", text(activity, R.id.tv_size));
    list(activity, R.id.rv_apps).getChildAt(news).performClick();
    assertEquals("1", text(activity, R.id.tv_size));
  }
}
