/*
 * Checks the top-apps screen against SERVER, the MockWebServer that AppRunner exposes. openTopApps
 * sets AppRunner.appsResponse when given a body, starts MainActivity, taps top apps and waits
 * until the progress view is hidden. The @Before step clears earlier requests, so requestedPaths
 * and takeRequest see only the current test's calls. The tests cover the listed apps, their icon
 * loads and links, and a Facebook native ad put first. They also check that the no-apps text shows
 * without network, on a failed call and on an empty list.
 */
package com.galsatia.korov.android;

import static com.galsatia.korov.android.ActionsTest.list;
import static com.galsatia.korov.android.ActionsTest.shown;
import static com.galsatia.korov.android.ActionsTest.titles;
import static com.galsatia.korov.android.AppRunner.SERVER;
import static com.galsatia.korov.android.AppRunner.click;
import static com.galsatia.korov.android.AppRunner.current;
import static com.galsatia.korov.android.AppRunner.requestedPaths;
import static com.galsatia.korov.android.AppRunner.runUntil;
import static com.galsatia.korov.android.AppRunner.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.ui.activity.MainActivity;
import com.galsatia.korov.android.ui.fragment.TopAppsFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopAppsTest {

  @Before
  public void forgetEarlierRequests() throws InterruptedException {
    AppRunner.forgetRequests();
  }

  static String app(int n) {
    return "{\"title\":\"App " + n + "\",\"desc\":\"Desc " + n + "\",\"link\":\"https://apps.example/" + n
        + "\",\"image\":\"" + SERVER.url("/icon/" + n + ".png") + "\"}";
  }

  private static MainActivity openTopApps(String body) throws Exception {
    // A null body keeps the response the test set beforehand, as aFailedCallShowsNoApps does.
    if (body != null) AppRunner.appsResponse = new MockResponse().setBody(body);
    final MainActivity activity = startMain();
    click(activity, R.id.button_top_apps);
    runUntil(() -> current(activity) instanceof TopAppsFragment && !shown(activity, R.id.progress));
    return activity;
  }

  @Test
  public void listsTheServersAppsAndOpensTheirLinks() throws Exception {
    Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/1"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "com.example.browser";
    browser.activityInfo.name = "Browser";
    browser.activityInfo.applicationInfo = new ApplicationInfo();
    // A browser is registered only for link 1's view intent, so App 2's install button finds no
    // handler.
    shadowOf(AppRunner.context().getPackageManager()).addResolveInfoForIntent(open, browser);
    MainActivity activity = openTopApps("{\"success\":true,\"data\":[" + app(1) + "," + app(2) + "," + app(3) + "]}");

    assertEquals("App 1,App 2,App 3", titles(activity, R.id.list_apps));
    assertEquals("Desc 2", ((TextView) list(activity, R.id.list_apps).getChildAt(1).findViewById(R.id.tv_description)).getText());
    // Four requests are awaited: the apps call and three icon loads.
    List<String> paths = requestedPaths(4);
    // The apps call comes first and carries a date query.
    assertTrue(paths.get(0), paths.get(0).startsWith("/apps?date="));
    assertTrue(paths.get(0), paths.get(0).endsWith("&version=1.0.6&version_code=35 "));
    // containsAll is used because the icons may load in any order.
    assertTrue(paths.toString(), paths.containsAll(List.of("/icon/1.png ", "/icon/2.png ", "/icon/3.png ")));

    list(activity, R.id.list_apps).getChildAt(0).findViewById(R.id.btn_install).performClick();
    assertEquals(Uri.parse("https://apps.example/1"), shadowOf(activity).getNextStartedActivity().getData());
    list(activity, R.id.list_apps).getChildAt(1).findViewById(R.id.btn_install).performClick();
    // With no handler, nothing starts and a toast explains why.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("No Intent available to handle action", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theLoadedFacebookAdComesFirst() throws Exception {
    NativeAd.serveNext("Ad title", "Ad body", "Get it", "http://127.0.0.1:9/i.png", "http://127.0.0.1:9/c.png");
    // Another app than the other tests': Glide would join a load of the same icon left unfinished.
    MainActivity activity = openTopApps("{\"success\":true,\"data\":[" + app(4) + "]}");

    // The ad's title heads the list, ahead of the server's app.
    assertEquals("Ad title,App 4", titles(activity, R.id.list_apps));
    // The ad row shows its call-to-action text on btn_action.
    assertEquals("Get it", ((TextView) list(activity, R.id.list_apps).getChildAt(0).findViewById(R.id.btn_action)).getText());
  }

  @Test
  public void withoutNetworkNothingIsAskedAndNoAppsShow() throws Exception {
    // A null active network makes the app see no connection.
    shadowOf(AppRunner.context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    MainActivity activity = openTopApps("{\"success\":true,\"data\":[" + app(1) + "]}");

    assertTrue(shown(activity, R.id.txt_no_apps));
    // After 500 ms more, every request left is drained; icon loads may appear, but none may be the
    // /apps call.
    AppRunner.run(500);
    for (RecordedRequest r; (r = SERVER.takeRequest(10, TimeUnit.MILLISECONDS)) != null; ) {
      assertFalse(r.getPath(), r.getPath().startsWith("/apps"));
    }
  }

  @Test
  public void aFailedCallShowsNoApps() throws Exception {
    // DISCONNECT_AT_START drops the connection before any response is sent.
    AppRunner.appsResponse = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
    MainActivity activity = openTopApps(null);
    assertTrue(shown(activity, R.id.txt_no_apps));
  }

  @Test
  public void anEmptyListShowsNoApps() throws Exception {
    MainActivity activity = openTopApps("{\"success\":true,\"data\":[]}");
    assertTrue(shown(activity, R.id.txt_no_apps));
    // An empty data array must produce no rows at all.
    assertEquals(0, list(activity, R.id.list_apps).getChildCount());
  }
}
