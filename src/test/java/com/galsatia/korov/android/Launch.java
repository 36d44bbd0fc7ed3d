package com.galsatia.korov.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The start, not a test: starts the activity named by -Dactivity (MainActivity by default) in
 * Robolectric, lets it settle and prints every text visible on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void launch() throws Exception {
    String name = System.getProperty("activity", "MainActivity");
    Class<? extends Activity> type = Class.forName("com.galsatia.korov.android.ui.activity." + name)
        .asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type).setup().get();
    ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : "") + " ==");
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
