/*
 * Hosts the main fragment and owns the NativeAdManager that fragments reach through getManager. On
 * first launch it seeds a random initial value and the rate timer in AdPrefs. From onStart it
 * shows a rate prompt once a day has passed. It also checks usage-stats access when the settings
 * screen returns, adding a permission dialog when access is missing.
 */
package com.galsatia.korov.android.ui.activity;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.ads.NativeAdManager;
import com.galsatia.korov.android.util.AdLogger;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.ui.fragment.MainFragment;
import com.galsatia.korov.android.ui.fragment.dialogs.DialogPermission;
import com.galsatia.korov.android.ui.fragment.dialogs.RateFragment;

import java.util.Random;

public class MainActivity extends AppCompatActivity
    implements NativeAdManager.AdManagerProvider, DialogPermission.PermissionListener, RateFragment.RateListener {
  /**
   * onActivityResult acts only on results carrying this code; other results are ignored.
   */
  public static int usageAccessRequestCode = 1234;
  private NativeAdManager adManager;
  private FragmentManager fragmentManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_main);
    if (AdPrefs.isFirstLaunch(this)) {
      Random random = new Random();
      // nextInt(2)+3 gives 3 or 4, times 10 gives 30 or 40; adding nextInt(10) yields 30 to 49,
      // e.g. 1 and 7 give 40 + 7 = 47.
      int phase = (random.nextInt(2) + 3) * 10;
      AdPrefs.setInitialValue(this, phase + random.nextInt(10));
      AdPrefs.setFirstLaunch(this, false);
      // Starts the rate timer so the first prompt comes a day after install.
      AdPrefs.setRateTime(this, System.currentTimeMillis());
    }
    // Created and loading before MainFragment is attached, so the fragment can fetch it via
    // getManager.
    adManager = new NativeAdManager(this);
    adManager.load();
    fragmentManager = getFragmentManager();
    setupFragment();
  }

  private void setupFragment() {
    fragmentManager.beginTransaction().replace(R.id.main_fragment, new MainFragment()).commit();
  }

  @Override protected void onStart() {
    super.onStart();
    long rateTime = AdPrefs.getRateTime(this);
    // -1 marks the app as rated and disables the prompt; otherwise it appears once 86,400,000 ms
    // (24 hours) have passed since the stored time.
    if (rateTime != -1 && System.currentTimeMillis() - rateTime >= 24 * 60 * 60 * 1000L) {
      // Added to the back stack so onLater and onRate can remove it with popBackStack.
      fragmentManager.beginTransaction().add(R.id.main_fragment, new RateFragment()).addToBackStack(null).commit();
    }
  }

  @Override @TargetApi(Build.VERSION_CODES.M) protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == usageAccessRequestCode) {
      // With access still missing, the empty onUsageAccessDenied is called.
      if (!hasUsageAccess(this)) {
        onUsageAccessDenied();
      } else {
        AdLogger.log("start show surface ad");
        checkUsageAccess();
      }
    }
  }

  private void checkUsageAccess() {
    if (!hasUsageAccess(this)) {
      showPermissionDialog();
    }
  }

  void showPermissionDialog() {
    // commitAllowingStateLoss lets the dialog be added even after the state is saved, where commit
    // would throw.
    fragmentManager.beginTransaction().add(R.id.main_fragment, new DialogPermission()).commitAllowingStateLoss();
  }

  public void onUsageAccessDenied() {
  }

  /**
   * Returns true below KitKat, and stays true if the AppOps check throws; otherwise only
   * MODE_ALLOWED counts as granted.
   */
  boolean hasUsageAccess(Context context) {
    boolean granted = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        granted = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
      } catch (SecurityException | IllegalArgumentException ignored) {
      }
    }

    return granted;
  }

  @Override public void onLater() {
    // Restarting the timer delays the next prompt by another full day.
    AdPrefs.setRateTime(this, System.currentTimeMillis());
    fragmentManager.popBackStack();
  }

  @Override public void onRate() {
    openStoreListing();
    // -1 turns the daily prompt off for good.
    AdPrefs.setRateTime(this, -1);
    fragmentManager.popBackStack();
  }

  private void openStoreListing() {
    String appPackageName = getPackageName();
    // Tries the store app scheme first and falls back to the web listing when no activity handles
    // it.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + appPackageName)));
    } catch (android.content.ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
  }

  /**
   * Returns the manager created in onCreate, so it is null before that runs.
   */
  @Override public NativeAdManager getManager() {
    return adManager;
  }
}
