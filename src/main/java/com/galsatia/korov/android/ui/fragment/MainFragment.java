/*
 * Home screen that shows a stored progress percentage on an arc gauge, a rotating pointer and a
 * text label, plays the rocket animation and shows used versus total RAM, then sends each button
 * to the next screen. onStart() calls refreshStats(), which fills the bound views and clears
 * actionBusy. Every click handler sets actionBusy before it acts, so each visit starts at most one
 * action. Boost, clean, speed-up and tasks first go through checkUsagePermission(), which on
 * Android 8 and later adds DialogPermission when usage access is missing. The dialog's
 * PermissionEvent arrives in onMessageEvent(), which clears actionBusy and then either opens the
 * usage access settings or shows a toast. A recent boost, clean or task cleanup leads to a result
 * screen instead of running the action again.
 */
package com.galsatia.korov.android.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.utils.AnimUtils;
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.utils.events.PermissionEvent;
import com.galsatia.korov.android.ui.fragment.dialogs.DialogPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView(). refreshStats() writes to
     * these views from onStart(), so the bind must already have happened by then.
     */
    @BindView(R.id.image_view_triangle)
    protected ImageView imgTriangle;
    @BindView(R.id.image_view_rocket)
    protected ImageView imRocketMain;
    @BindView(R.id.text_view_percents)
    protected TextView tvPercents;
    @BindView(R.id.arc_progress)
    protected ArcProgress arcProgress;
    @BindView(R.id.relative_layout_for_scale)
    protected RelativeLayout rlForScale;
    @BindView(R.id.image_view_circle)
    protected ImageView imgCircleRocket;
    @BindView(R.id.text_view_ram)
    protected TextView tvRam;

    /**
     * This is the percentage read from AdPrefs in refreshStats(). speedUp() uses it both as the
     * start value of the drain animation and against the 80 threshold.
     */
    private int progress;
    /**
     * Every button handler sets this before it navigates. Only refreshStats and onMessageEvent
     * clear it, so repeat taps are ignored until onStart() runs again or the permission dialog
     * reports back.
     */
    private boolean actionBusy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach(), so a PermissionEvent reaches this fragment only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding here fills every @BindView field before onStart() runs, and refreshStats()
        // depends on that.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the stats each time onStart() runs, which also re-enables the buttons.
        refreshStats();
    }

    /**
     * On Android 8 and later, a boost within 1200000 ms (20 minutes) of the stored last boost time
     * shows the rocket screen. Otherwise, and always below Android 8, it opens BoostFragment. For
     * example, a boost 5 minutes ago gives 300000 ms, which is under the limit, while exactly
     * 1200000 ms is not under it and opens BoostFragment.
     */
    @OnClick(R.id.button_boost)
    protected void boost() {
        if (actionBusy == false) {
            actionBusy = true;
            // When this returns false, the dialog has been added and actionBusy stays true.
            // Further taps then do nothing until onMessageEvent() or the next onStart() clears it.
            if (checkUsagePermission()) {
                // 20 minutes since the last boost
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        System.currentTimeMillis() -
                                AdPrefs.getLastBoostTime(getContext()) < 1200000L) {
                    // The title is getString(R.string.boost), and RocketFragment passes its three
                    // strings unchanged to ResultFragment, which then shows its RAM layout.
                    getFragmentManager().beginTransaction().replace(R.id.main_fragment, RocketFragment.newInstance(getString(R.string.boost),
                            getString(R.string.already), getString(R.string.accelerated_))).
                            addToBackStack(null).commit();
                } else {
                    getFragmentManager().beginTransaction().replace(R.id.main_fragment, new BoostFragment()).
                            addToBackStack(null).commit();
                }
            }
        }
    }

    /**
     * This follows the same flow as boost(), using the last clean time. Within 20 minutes on
     * Android 8 and later it goes straight to ResultFragment, whose title
     * getString(R.string.clean) selects the cache layout.
     */
    @OnClick(R.id.button_clean)
    protected void clean() {
        if (actionBusy == false) {
            actionBusy = true;
            if (checkUsagePermission()) {
                // 20 minutes since the last clean
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        System.currentTimeMillis() -
                                AdPrefs.getLastCleanTime(getContext()) < 1200000L) {
                    getFragmentManager().beginTransaction().replace(R.id.main_fragment, ResultFragment.newInstance(getString(R.string.clean),
                            getString(R.string.already), getString(R.string.accelerated_))).
                            addToBackStack(null).commit();
                } else {
                    getFragmentManager().beginTransaction().replace(R.id.main_fragment, new CleanFragment()).
                            addToBackStack(null).commit();
                }
            }
        }
    }

    /**
     * Speed-up runs two 1000 ms gauge animations in sequence: first it drains from the current
     * progress to 0, then it fills from 0 to 100. SpeedUpFragment opens only after the second one
     * ends.
     */
    @OnClick(R.id.rl_for_scale)
    protected void speedUp() {
        if (actionBusy == false) {
            actionBusy = true;
            if (checkUsagePermission()) {
                // With progress 45, the gauge runs from 45 to 0 and then from 0 to 100. With
                // progress 80 or more, no animation plays and the result screen opens at once.
                if (progress < 80) {
                    AnimUtils.animateProgress(arcProgress, tvPercents, imgTriangle, 1000L, progress, 0)
                            .addListener(new
                                                 AnimatorListenerAdapter() {
                                                     @Override
                                                     public void onAnimationEnd(Animator animation) {
                                                         // Each callback checks isAdded() first, so an animation
                                                         // that ends after this fragment has moved on opens
                                                         // nothing.
                                                         if (isAdded()) {
                                                             AnimUtils.animateProgress(arcProgress, tvPercents, imgTriangle, 1000L, 0, 100)
                                                                     .addListener(new
                                                                                          AnimatorListenerAdapter() {
                                                                                              @Override
                                                                                              public void onAnimationEnd(Animator animation) {
                                                                                                  // The transaction is handed to runWhenResumed and is
                                                                                                  // checked again with isAdded() when it runs.
                                                                                                  runWhenResumed(new Runnable() {
                                                                                                      @Override
                                                                                                      public void run() {
                                                                                                          if (isAdded()) {
                                                                                                              getFragmentManager().beginTransaction().replace(R.id.main_fragment, new SpeedUpFragment()).
                                                                                                                      addToBackStack(null).commit();
                                                                                                          }
                                                                                                      }
                                                                                                  });
                                                                                              }
                                                                                          });
                                                         }
                                                     }
                                                 });
                } else {
                    runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            getFragmentManager().beginTransaction().replace(R.id.main_fragment, ResultFragment.newInstance(getString(R.string.speed_up), getString(R.string.accelerated),
                                    getString(R.string.already_cleaned))).
                                    addToBackStack(null).commit();
                        }
                    });
                }
            }
        }
    }

    /**
     * Top apps does not call checkUsagePermission(), so it opens even without usage access.
     */
    @OnClick(R.id.button_top_apps)
    protected void topApps() {
        if (actionBusy == false) {
            actionBusy = true;
            getFragmentManager().beginTransaction().replace(R.id.main_fragment, new TopAppsFragment()).
                    addToBackStack(null).commit();
        }
    }

    /**
     * Unlike boost() and clean(), this check has no Android version condition and uses a strict
     * greater-than. Exactly 1200000 ms after the last cleanup still shows the result screen, while
     * 1200001 ms opens TaskFragment.
     */
    @OnClick(R.id.button_tasks)
    protected void tasks() {
        if (actionBusy == false) {
            actionBusy = true;
            if (checkUsagePermission()) {
                // 20 minutes since the last task cleanup
                if ((System.currentTimeMillis() - AdPrefs.getLastTasksTime(getContext())) > 1200000L) {
                    getFragmentManager().beginTransaction().replace(R.id.main_fragment, new TaskFragment()).
                            addToBackStack(null).commit();
                } else {
                    getFragmentManager().beginTransaction().replace(R.id.main_fragment, ResultFragment.newInstance(getString(R.string.tasks),
                            getString(R.string.accelerated), getString(R.string.already_accelerated))).
                            addToBackStack(null).commit();
                }
            }
        }
    }

    /**
     * The value from animateButtonTouch is returned as the touch listener's result, which tells
     * the view whether the event was consumed.
     */
    @OnTouch(R.id.rl_for_scale)
    protected boolean touchSpeedUp(View view, MotionEvent ev) {
        return animateButtonTouch(view, ev);
    }

    /**
     * Loads the stored percentage into the gauge, restarts the rocket animation, writes the RAM
     * text and re-enables the buttons by clearing actionBusy.
     */
    private void refreshStats() {
        actionBusy = false;

        progress = AdPrefs.getProgressPercent(getContext());

        // The empty-string concatenation turns the int into text. Passing the int alone to setText
        // would make TextView treat it as a string resource id.
        tvPercents.setText("" + progress);
        arcProgress.setProgress(progress);
        // At 2.7 degrees per percent, 0 to 100 maps onto a 270 degree sweep that starts at 225
        // degrees: 0 gives 225, 50 gives 360 and 100 gives 495.
        imgTriangle.setRotation(225.0F + (float) (progress * 2.7));

        // Clears any vertical offset left on the rocket, so each run of the animation starts from
        // the rocket's laid-out position.
        imRocketMain.setTranslationY(0);
        AnimUtils.animateRocket(imgCircleRocket, imRocketMain, 1500L, 750L);

        long availableMem = getMemoryInfo().getAvailableMemory();
        long totalMem = getMemoryInfo().getTotalMemory();
        // Used memory is total minus available. With 4 GB total and 1.5 GB available, the text
        // shows the 2.5 GB figure, a slash, then the 4 GB figure.
        tvRam.setText(FormatUtils.formatSize(totalMem - availableMem, 1, "") + "/" + FormatUtils.formatSize(totalMem, 1, ""));
    }

    /**
     * Returns true below Android 8 or when usage access is granted. Otherwise it shows
     * DialogPermission and returns false, so the caller does not navigate.
     */
    private boolean checkUsagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (hasUsageStatsPermission(getActivity()) == false) {
                Log.e("MyTest", "Hasn't PermissionEvent");
                // Using add keeps this fragment in place under the dialog. commitAllowingStateLoss
                // lets the transaction go through even after the state has been saved, in which
                // case it is not restored.
                getFragmentManager().beginTransaction().add(R.id.main_fragment, new DialogPermission()).
                        commitAllowingStateLoss();
                return false;
            } else {
                Log.e("MyTest", "Has PermissionEvent, all ok");
            }
        } else {
            Log.e("MyTest", "Not Android 8, all ok");
        }
        return true;
    }

    /**
     * Request code 1 is the code onMessageEvent() uses for the usage access settings screen. The
     * result is only logged, and access is checked again on the next tap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Log.e("RESULT", "Ok");
        } else {
            Log.e("RESULT", "False");
        }
    }

    /**
     * Returns false below Android 5.0 without checking anything. From 5.0 on, it reads the
     * GET_USAGE_STATS app op for this uid and package.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasUsageStatsPermission(Context context) {
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    Process.myUid(), context.getPackageName());
            // MODE_DEFAULT falls back to the permission check
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = (context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS)
                        == PackageManager.PERMISSION_GRANTED);
            } else {
                // Any explicit mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED,
                // counts as not granted.
                granted = (mode == AppOpsManager.MODE_ALLOWED);
            }
            Log.e("Grant", String.valueOf(granted));
        }
        return granted;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so this method can start an activity
     * and show a toast directly. Clearing actionBusy here lets the user tap again after answering
     * the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionEvent event) {
        actionBusy = false;
        if (event.allowed == true) {
            // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen off the history stack, so it is
            // finished once the user leaves it.
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(getContext(), getString(R.string.sorry), Toast.LENGTH_SHORT).show();
        }
    }
}
