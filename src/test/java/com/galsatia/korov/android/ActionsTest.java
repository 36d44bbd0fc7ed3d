/*
 * Robolectric tests that drive MainActivity through boost, clean, speed-up and tasks, plus one
 * check of the result list's rows. Each test installs fake apps through AppRunner, starts the
 * activity, taps views of the fragment now in main_fragment and waits with runUntil for the next
 * fragment. It then checks the shown texts, the times stored in ad_prefs and which cache files
 * were deleted. The helpers look views up in the current fragment, so they only see the wanted
 * screen once its fragment has replaced the previous one.
 */
package com.galsatia.korov.android;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.ui.activity.MainActivity;
import com.galsatia.korov.android.ui.adapters.ResultInfoAdapter;
import com.galsatia.korov.android.ui.fragment.BoostFragment;
import com.galsatia.korov.android.ui.fragment.CleanFragment;
import com.galsatia.korov.android.ui.fragment.ResultFragment;
import com.galsatia.korov.android.ui.fragment.SpeedUpFragment;
import com.galsatia.korov.android.ui.fragment.TaskFragment;
import com.galsatia.korov.android.ui.fragment.TrashFragment;
import com.galsatia.korov.android.web.model.AppInfo;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The four cleaning jobs, each from the home screen to its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

  /**
   * False both when the current fragment's view has no such id and when the view or one of its
   * parents is not visible.
   */
  static boolean shown(MainActivity activity, int id) {
    View view = current(activity).getView().findViewById(id);
    return view != null && view.isShown();
  }

  /**
   * Null when the current fragment has no view with this id.
   */
  static RecyclerView list(MainActivity activity, int id) {
    return current(activity).getView().findViewById(id);
  }

  /** The title of each row of a list of apps, top to bottom. */
  static String titles(MainActivity activity, int listId) {
    StringBuilder titles = new StringBuilder();
    RecyclerView list = list(activity, listId);
    // Counts only the rows the RecyclerView has attached as children, not every item of its
    // adapter.
    for (int i = 0; i < list.getChildCount(); i++) {
      titles.append(i == 0 ? "" : ",").append(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText());
    }
    return titles.toString();
  }

  @Test
  public void boostCleansTheListedAppsAndShowsTheSize() throws Exception {
    // 3L << 20 is 3 × 1,048,576 = 3,145,728 bytes, which is 3 MB in the 1024-based units the app
    // prints.
    File mail = installApp("com.example.mail", "Mail", 3L << 20);
    // Maps has an empty cache, and the assertions below expect the boost list to show Mail alone.
    installApp("com.example.maps", "Maps", 0);
    NativeAd.serveNext("Ad title", "Ad body", "Get it", "http://127.0.0.1:9/i.png", "http://127.0.0.1:9/c.png");
    final MainActivity activity = startMain();

    click(activity, R.id.button_boost);
    // The list and size are checked only after the rocket is shown, not as soon as the fragment is
    // in place.
    runUntil(() -> current(activity) instanceof BoostFragment && shown(activity, R.id.img_rocket));
    assertEquals("Mail", titles(activity, R.id.rv_apps));
    assertEquals("3", text(activity, R.id.tv_size));
    assertEquals("MB", text(activity, R.id.tv_sign));

    // Taken before the tap, so the stored boost time must be at or after it.
    long before = System.currentTimeMillis();
    click(activity, R.id.img_rocket);
    runUntil(() -> current(activity) instanceof ResultFragment);
    assertEquals("3", text(activity, R.id.text_size));
    assertEquals("MB", text(activity, R.id.text_sign));
    // Below the result, once laid out: a spacer, the loaded Facebook ad and the AdMob slot.
    AppRunner.run(50);
    assertEquals(3, list(activity, R.id.recycler_view).getChildCount());
    assertEquals("Ad title", String.valueOf(((android.widget.TextView) list(activity, R.id.recycler_view)
        .getChildAt(1).findViewById(R.id.tv_title)).getText()));
    assertTrue(prefs().getLong("last_boost", 0) >= before);
    // The cache file is removed in the background, so the test waits for it instead of checking at
    // once.
    runUntil(() -> !mail.exists());
    // Robolectric's activity manager records the package last passed to killBackgroundProcesses.
    assertEquals("com.example.mail",
        shadowOf(activity.getSystemService(ActivityManager.class)).getBackgroundPackage());
  }

  @Test
  public void theResultListGivesEachEntryARowOfItsOwn() {
    AppInfo article = new AppInfo();
    article.articleInfo = "article";
    AppInfo adMob = new AppInfo();
    adMob.isAdmob = true;
    AppInfo otherAdMob = new AppInfo();
    otherAdMob.isAdmob = true;
    ResultInfoAdapter adapter = new ResultInfoAdapter();
    adapter.setAppInfos(List.of(article, adMob, otherAdMob));
    RecyclerView list = new RecyclerView(startMain());
    list.setAdapter(adapter);
    // The spacer, the article's row and two AdMob slots.
    assertEquals(4, list.getChildCount());
  }

  @Test
  public void cleanGoesThroughTrashToTheResult() throws Exception {
    // 3 MB + 1 MB, so the clean screen shows 4 and "4.0MB available".
    File mail = installApp("com.example.mail", "Mail", 3L << 20);
    File news = installApp("com.example.news", "News", 1L << 20);
    final MainActivity activity = startMain();

    click(activity, R.id.button_clean);
    runUntil(() -> current(activity) instanceof CleanFragment && shown(activity, R.id.img_clean));
    int[] lists = {R.id.rv_apps_cache, R.id.rv_deprecated_apps, R.id.rv_temporary_apps, R.id.rv_log_files};
    int rows = 0;
    // The two apps may land in any of the four category lists, so their rows are summed.
    for (int id : lists) rows += list(activity, id).getChildCount();
    assertEquals(2, rows);
    assertEquals("4", text(activity, R.id.tv_size));
    assertEquals("4.0MB available", text(activity, R.id.tv_processing));

    // The first tap opens the cache list; the second closes it again.
    click(activity, R.id.ll_cache_garbage_);
    assertTrue(shown(activity, R.id.rv_apps_cache));
    click(activity, R.id.ll_cache_garbage_);
    assertFalse(shown(activity, R.id.rv_apps_cache));

    // Deselecting News leaves 3 MB to clean.
    for (int id : lists) {
      RecyclerView list = list(activity, id);
      // titles is checked first, so only a list that holds News is searched row by row.
      if (list.getChildCount() > 0 && titles(activity, id).contains("News")) {
        for (int i = 0; i < list.getChildCount(); i++) {
          View row = list.getChildAt(i);
          // All apps start selected; tapping News's row drops its 1 MB, so the total goes from 4
          // to 3.
          if ("News".contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_title)).getText())) row.performClick();
        }
      }
    }
    assertEquals("3", text(activity, R.id.tv_size));

    click(activity, R.id.img_clean);
    runUntil(() -> current(activity) instanceof TrashFragment);
    // The trash screen shows the same 3,145,728 bytes with one decimal and a space, unlike the
    // separate "3" and "MB" of the clean screen.
    assertEquals("3.0 MB", text(activity, R.id.tv_size));
    runUntil(() -> current(activity) instanceof ResultFragment);
    assertEquals("3", text(activity, R.id.text_size_clean));
    assertEquals("MB", text(activity, R.id.text_sign_clean));
    assertTrue(prefs().getLong("last_clean", 0) > 0);
    runUntil(() -> !mail.exists());
    // News was deselected, so its cache file survives the clean.
    assertTrue(news.exists());
  }

  @Test
  public void speedUpFillsItsCategoriesAndShowsTheCleanedSize() throws Exception {
    installApp("com.example.mail", "Mail", 3L << 20);
    // Tiny's 4000 bytes are about 0.004 MB, so the total still reads 3.0MB whether or not they are
    // counted.
    installApp("com.example.tiny", "Tiny", 4000);
    final MainActivity activity = startMain();

    // With debug logging on, FragmentManager logs each transaction, which lets the end of the test
    // count replacements by ResultFragment.
    FragmentManager.enableDebugLogging(true);
    click(activity, R.id.rl_for_scale);
    runUntil(() -> current(activity) instanceof SpeedUpFragment && shown(activity, R.id.tv_memory));
    assertEquals("3.0MB", text(activity, R.id.tv_cache_garbage));
    assertEquals("3", text(activity, R.id.tv_percents));
    assertEquals("MB", text(activity, R.id.tv_sign));
    runUntil(() -> current(activity) instanceof ResultFragment);
    assertEquals("Speed up", text(activity, R.id.text_string_1));
    assertEquals("3.0MB cleaned", text(activity, R.id.text_string_4));
    assertTrue(prefs().getLong("last_speed_up", 0) > 0);
    // The scan ended while the progress ran: cancelling it and the finish event commit one result.
    AppRunner.run(2000);
    FragmentManager.enableDebugLogging(false);
    // Exactly one logged REPLACE of ResultFragment; a second would mean both paths committed a
    // result.
    assertEquals(1, ShadowLog.getLogsForTag("FragmentManager").stream().filter(log -> log.msg.contains("REPLACE ResultFragment")).count());
  }

  @Test
  public void tasksSortsKillsTheSelectionAndCountsIt() throws Exception {
    // Sizes 1, 5 and 2 MB in install order, so sorting by size must reorder them as alpha 5, Mid
    // 2, Zed 1.
    installApp("com.example.zed", "Zed", 1L << 20);
    File big = installApp("com.example.alpha", "alpha", 5L << 20);
    File mid = installApp("com.example.mid", "Mid", 2L << 20);
    final MainActivity activity = startMain();

    click(activity, R.id.button_tasks);
    runUntil(() -> current(activity) instanceof TaskFragment && shown(activity, R.id.btn_speed_up));
    assertEquals("alpha,Mid,Zed", titles(activity, R.id.rv_apps));
    click(activity, R.id.tv_name);
    // The name order is case-sensitive: uppercase M (77) and Z (90) sort before lowercase a (97),
    // so alpha comes last.
    assertEquals("Mid,Zed,alpha", titles(activity, R.id.rv_apps));
    // Tapping the size header restores largest first.
    click(activity, R.id.tv_size);
    assertEquals("alpha,Mid,Zed", titles(activity, R.id.rv_apps));

    // Row 1 is Mid. All rows start selected, so this tap leaves alpha and Zed, which the result
    // reports as 2 apps.
    list(activity, R.id.rv_apps).getChildAt(1).performClick();
    click(activity, R.id.btn_speed_up);
    runUntil(() -> current(activity) instanceof ResultFragment);
    assertEquals("Kill 2 Apps", text(activity, R.id.text_string_3));
    assertTrue(prefs().getLong("last_tasks", 0) > 0);
    runUntil(() -> !big.exists());
    // Mid was deselected, so its cache file stays.
    assertTrue(mid.exists());
  }
}
