/*
 * Robolectric tests for AdActivity covering three cases: the stored custom ad, the case with no ad
 * at all, and a Facebook ad that is shown and reported to the ad server. Each test sets ad_prefs,
 * starts the activity with animations on the looper clock and runs it for 300 virtual ms before
 * checking texts or server requests. Requests left over from earlier tests are dropped first, so
 * any report read here belongs to this test.
 */
package com.galsatia.korov.android;

import static com.galsatia.korov.android.AppRunner.SERVER;
import static com.galsatia.korov.android.AppRunner.prefs;
import static com.galsatia.korov.android.AppRunner.requestedPaths;
import static com.galsatia.korov.android.AppRunner.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.ui.activity.AdActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

  @Before
  public void forgetEarlierRequests() throws InterruptedException {
    AppRunner.forgetRequests();
  }

  private static AdActivity start() {
    AppRunner.runAnimationsInTime();
    // setup takes the activity through create, start and resume before the looper runs.
    AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
    AppRunner.run(300);
    return activity;
  }

  private static String text(AdActivity activity, int id) {
    return String.valueOf(((TextView) activity.findViewById(id)).getText());
  }

  @Test
  public void theStoredCustomAdShows() {
    // commit writes synchronously, so the activity started next reads these values. The image URLs
    // point at the test server, which answers 404 to any path other than /apps and /ad, so only
    // the texts are checked.
    prefs().edit().putInt("ad_type", 4).putString("ad_title", "Notes").putString("ad_description", "Write it down")
        .putString("ad_click_url", "https://apps.example/notes").putString("ad_image_url", SERVER.url("/img/big.png").toString())
        .putString("ad_icon_url", SERVER.url("/img/icon.png").toString()).commit();
    AdActivity activity = start();

    assertEquals("Notes", text(activity, R.id.tv_title_ad_activity));
    assertEquals("Write it down", text(activity, R.id.tv_description_ad_activity));
  }

  @Test
  public void withNoAdAnywhereTheScreenCloses() throws Exception {
    AdActivity activity = start();
    // With nothing stored and no ad queued, the test expects the activity to finish by itself
    // within 20 virtual seconds.
    runUntil(activity::isFinishing);
  }

  @Test
  public void aFacebookAdShowsAndIsReported() throws Exception {
    // Ad type 2 with a queued native ad; the test expects that ad's title, body and action text on
    // screen.
    prefs().edit().putInt("ad_type", 2).commit();
    NativeAd.serveNext("Ad title", "Ad body", "Get it", "http://127.0.0.1:9/i.png", "http://127.0.0.1:9/c.png");
    AdActivity activity = start();

    assertEquals("Ad title", text(activity, R.id.tv_title_ad_activity));
    assertEquals("Ad body", text(activity, R.id.tv_description_ad_activity));
    assertEquals("Get it", text(activity, R.id.tvInstall));
    List<String> report = requestedPaths(1);
    // Each entry is the path, a space and then the form body, so the check covers the query and
    // the first two form fields, with spaces encoded as %20. The whole list goes into the failure
    // message.
    assertTrue(report.toString(), report.get(0).startsWith("/ad?version=1.0.6&version_code=35 title=Ad%20title&content=Ad%20body"));
  }
}
