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
 * Robolectric, taps the control whose id -Dclick names (if any), lets it settle and prints every
 * text visible on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void launch() throws Exception {
    String name = System.getProperty("activity", "MainActivity");
    Class<? extends Activity> type = Class.forName("com.galsatia.korov.android.ui.activity." + name)
        .asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type).setup().get();
    settle();
    String click = System.getProperty("click");
    if (click != null) {
      activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
      settle();
    }
    System.out.println("== " + name + (activity.isFinishing() ? " (finished)" : "") + " ==");
    print(activity.getWindow().getDecorView());
  }

  /** Runs the main looper for 3 seconds, giving background threads and the network real time. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 60; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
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
