/*
 * Runs a one-screen cache clean-up with a rocket animation. On view creation it starts the rocket
 * and a 10-second arc progress, slides the bottom panel up, and asks the scanner for per-app cache
 * sizes. Each scan callback posts an AppCleanedEvent for apps whose cacheSize is above 8000, and
 * on the last position it posts a CleanFinishedEvent. EventBus delivers both on the main thread,
 * where they fill the category rows, the running byte totals and the list of apps to clean. The
 * progress end and the finish event both lead to showResultDelayed, which runs the exit animations
 * and replaces this fragment with ResultFragment.
 */
package com.galsatia.korov.android.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.cache.AppCacheInfo;
import com.galsatia.korov.android.cache.CacheCleaner;
import com.galsatia.korov.android.cache.CacheSizeListener;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.utils.AnimUtils;
import com.galsatia.korov.android.utils.DisplayUtils;
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.utils.events.AppCleanedEvent;
import com.galsatia.korov.android.utils.events.CleanFinishedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeedUpFragment extends BaseFragment {

    @BindView
    protected ImageView imgCircleRocket;
    @BindView
    protected ImageView imgRocketMain;
    @BindView
    protected LinearLayout llBottom;
    @BindView
    protected ArcProgress arcProgress;
    @BindView
    protected TextView tvPercents;
    @BindView
    protected TextView tvSign;
    @BindView
    protected ProgressBar prCacheGarbage;
    @BindView
    protected ProgressBar prAdvJunk;
    @BindView
    protected ProgressBar prReused;
    @BindView
    protected ProgressBar prMemory;
    @BindView
    protected ImageView imgCacheGarbage;
    @BindView
    protected ImageView imgAdvJunk;
    @BindView
    protected ImageView imgCheckReused;
    @BindView
    protected ImageView imgCheckMemory;
    @BindView
    protected TextView tvCacheGarbage;
    @BindView
    protected TextView tvAdvJunk;
    @BindView
    protected TextView tvReused;
    @BindView
    protected TextView tvMemory;
    @BindView
    protected TextView tvPackage;

    /**
     * Apps reported by AppCleanedEvent, each marked selected before it is added; handed to
     * CacheCleaner when the result is shown.
     */
    private List<AppCacheInfo> cleanedApps;
    /**
     * Bytes not taken by one of the first three category rows: each event adds the app's size, and
     * updateCategory subtracts it again when a row takes that app. Shown in the memory row on
     * finish.
     */
    private long totalBytes;
    /**
     * Sum of every reported app's cacheSize; shown in the big number and in the result screen's
     * text.
     */
    private long cleanedBytes;

    /**
     * Kept so the finish event can jump the arc to 100 and cancel the rest of its run.
     */
    private Animator progressAnimator;
    /** Set once the result is on its way, so the progress end and the finish event show it once. */
    private boolean resultScheduled;

    @OnClick
    protected void back() {
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_speed_up, container, false);

        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before EventBus registration and scanning, so the first AppCleanedEvent has a
        // list to add to.
        cleanedApps = new ArrayList<>();

        // Registration follows the view's lifetime (unregistered in onDestroyView) because both
        // handlers write to bound views.
        EventBus.getDefault().register(this);

        startRocketAnimation();
        animateBottomPanel();
        // Scanning starts last, after the views and the progress animator that the event handlers
        // use are in place.
        startCleaning();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void startRocketAnimation() {
        AnimUtils.animateRocket(imgCircleRocket, imgRocketMain, 1500L, 750L);

        // Arc runs from 0 to 100 over 10000 ms together with tvPercents; if the scan has not
        // finished by then, the end of this animation alone triggers the result.
        progressAnimator = AnimUtils.animateProgress(arcProgress, tvPercents, null, 10000L, 0, 100);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                showResultDelayed();
            }
        });
    }

    private void animateBottomPanel() {
        // INVISIBLE rather than GONE keeps the panel in the layout so it gets a measured height,
        // while hiding it until the slide starts.
        llBottom.setVisibility(View.INVISIBLE);

        // Posting runs the code after layout; before layout getHeight returns 0 and the panel
        // would not start off-screen.
        llBottom.post(new Runnable() {
            @Override
            public void run() {
                llBottom.setVisibility(View.VISIBLE);

                float translationY = llBottom.getHeight();
                // Offsets the panel down by its own height, so it starts just below its laid-out
                // place before the 2000 ms animator runs.
                llBottom.setTranslationY(translationY);

                AnimUtils.translationAnimator(llBottom, (int) translationY, 2000L).start();
            }
        });
    }

    private void startCleaning() {

        // The listener touches no views; it only posts events, which the ThreadMode.MAIN
        // subscribers receive on the main thread.
        getScanner().scanCache(new CacheSizeListener() {
            @Override
            public void onSizeComputed(AppCacheInfo appInfo, int position, int total) {

                // Null results and apps with a cacheSize of 8000 or less are skipped and add
                // nothing to either total.
                if (appInfo != null && appInfo.cacheSize > 8000L) {
                    EventBus.getDefault().post(new AppCleanedEvent(appInfo, true));
                }

                // The finish event comes from the callback at position total - 1, e.g. position 41
                // when total is 42; a scan that never reports that position leaves the result to
                // the progress animator.
                if (position == total - 1) {
                    EventBus.getDefault().post(new CleanFinishedEvent());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppCleanedEvent event) {
        // Shows the latest app's name while scanning; the finish handler clears it.
        tvPackage.setText(event.app.appName);

        event.app.selected = true;
        cleanedApps.add(event.app);

        // Both totals grow here, but only totalBytes is reduced again, in updateCategory. For
        // example, apps of 10000, 20000, 30000 and 40000 bytes leave totalBytes at 40000 and
        // cleanedBytes at 100000.
        totalBytes += event.app.cacheSize;
        cleanedBytes += event.app.cacheSize;

        // Fill the first category that has no size shown yet
        if (updateCategory(tvCacheGarbage, prCacheGarbage, event.app, imgCacheGarbage)) {
        } else if (updateCategory(tvAdvJunk, prAdvJunk, event.app, imgAdvJunk)) {
        } else if (updateCategory(tvReused, prReused, event.app, imgCheckReused)) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanFinishedEvent cleanFinishedEvent) {
        // Marks the memory row done: its spinner goes away, and its size text and check icon
        // appear.
        prMemory.setVisibility(View.GONE);
        tvPackage.setText("");
        tvMemory.setVisibility(View.VISIBLE);
        imgCheckMemory.setImageResource(R.drawable.check_on);
        if (progressAnimator != null) {
            // The arc is set to full before cancelling so it does not stop at a partial value.
            arcProgress.setProgress(100);
            progressAnimator.cancel();
        }

        // The memory row shows the leftover bytes; the three-argument formatSize gives a single
        // string.
        tvMemory.setText(FormatUtils.formatSize(totalBytes, 1, ""));
        // The two-argument formatSize gives a pair: the number at index 0 for tvPercents and its
        // sign text at index 1 for tvSign.
        String[] cleanedMb = FormatUtils.formatSize(cleanedBytes, 0);

        tvPercents.setText(cleanedMb[0]);
        tvSign.setText(cleanedMb[1]);
        // Called even if the progress end already scheduled the result; resultScheduled then makes
        // this call return at once.
        showResultDelayed();
    }

    /**
     * Returns true when this row takes the app. A row is free only while its text is empty;
     * filling it sets its size text, hides its spinner, checks its icon and removes the app's
     * bytes from totalBytes. An already filled row returns false, so the caller tries the next
     * one.
     */
    private boolean updateCategory(TextView textView, ProgressBar progressBar, AppCacheInfo appInfo, ImageView imageViewCheck) {
        boolean updated = true;
        if (textView.getText().equals("")) {
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            imageViewCheck.setImageResource(R.drawable.check_on);
            totalBytes -= appInfo.cacheSize;
            textView.setText(FormatUtils.formatSize(appInfo.cacheSize, 1, ""));
        } else {
            updated = false;
        }

        return updated;
    }

    /**
     * Waits 500 ms, then waits until resumed. The guard is checked again after the 1 s fade
     * because the fragment state can change meanwhile. Only the first call shows the result.
     */
    private void showResultDelayed() {
        if (resultScheduled) {
            return;
        }
        resultScheduled = true;
        // A Handler built with no looper argument uses the calling thread's looper; both callers
        // run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {

                        // The fragment can be detached during the 500 ms wait, and getContext and
                        // getFragmentManager need it attached.
                        if (isAdded()) {
                            tvSign.setVisibility(View.GONE);

                            // A CacheCleaner is constructed over the collected apps as the exit
                            // animation begins; no reference to it is kept.
                            new CacheCleaner(getContext(), cleanedApps);
                            Animator fadeOut = AnimUtils.fadeOut(tvPercents, 1000L);
                            // The rocket animator gets the screen height and 2000 ms, twice the
                            // fade's 1000 ms, so navigation is driven by the fade ending and not
                            // by the rocket.
                            Animator slideOut = AnimUtils.translationAnimator(imgRocketMain, DisplayUtils.getScreenHeight(getContext()), 2000L);
                            slideOut.start();

                            fadeOut.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator fadeAnimation) {

                                    runWhenResumed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded()) {
                                                imgRocketMain.setVisibility(View.GONE);
                                                // The time of this speed-up is saved only when the
                                                // result screen is actually opened.
                                                AdPrefs.setLastSpeedUp(getContext(), System.currentTimeMillis());
                                                // replace is used without addToBackStack, so going
                                                // back from the result screen does not return here.
                                                getFragmentManager().beginTransaction()
                                                        .replace(R.id.main_fragment, ResultFragment.newInstance(getString(R.string.speed_up), getString(R.string.accelerated), getString(R.string.cleaned, FormatUtils.formatSize(cleanedBytes, 1, ""))))
                                                        .commit();
                                            }
                                        }
                                    });
                                }
                            });

                            fadeOut.start();
                        }
                    }
                });
            }
        }, 500L);
    }
}
