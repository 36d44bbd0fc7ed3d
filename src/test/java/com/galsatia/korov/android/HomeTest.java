package com.galsatia.korov.android;

import static com.galsatia.korov.android.AppRunner.current;
import static com.galsatia.korov.android.AppRunner.prefs;
import static com.galsatia.korov.android.AppRunner.startMain;
import static com.galsatia.korov.android.AppRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.galsatia.korov.android.ui.activity.MainActivity;
import com.galsatia.korov.android.ui.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

  @Test
  public void firstLaunchStoresAndShowsTheGauge() {
    AppRunner.setMemory(1536L << 20, 4096L << 20);
    MainActivity activity = startMain();

    assertTrue(current(activity) instanceof MainFragment);
    int stored = prefs().getInt("initial_value", -1);
    assertTrue("stored " + stored, stored >= 30 && stored <= 49);
    assertEquals("" + stored, text(activity, R.id.text_view_percents));
    ImageView needle = current(activity).getView().findViewById(R.id.image_view_triangle);
    assertEquals(225f + stored * 2.7f, needle.getRotation(), 0.01f);
    assertEquals("2.5GB/4.0GB", text(activity, R.id.text_view_ram));
  }
}
