/*
 * Runs the RAM boost screen. Scan results arrive as EventBus events and fill a list of apps with a
 * nonzero cache, along with a running total of their sizes. A tap on the rocket plays an
 * animation, hands the list to CacheCleaner and swaps in RocketFragment. onAttach registers for
 * events and calls observeScanProgress, onViewCreated builds the adapter that the events feed, and
 * onDetach unregisters. AppCleanedEvent drives a live counter and the list, CleanFinishedEvent
 * reveals the rocket and the total, and the adapter's selection listener keeps the total in step
 * with the user's choices.
 */
package com.galsatia.korov.android.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.cache.AppCacheInfo;
import com.galsatia.korov.android.cache.CacheCleaner;
import com.galsatia.korov.android.ui.adapters.CacheAdapter;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.utils.AnimUtils;
import com.galsatia.korov.android.utils.DisplayUtils;
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.utils.events.AppCleanedEvent;
import com.galsatia.korov.android.utils.events.CleanFinishedEvent;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.a.b_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment handles cleaning process when ram is boosted
 */

public class BoostFragment extends BaseFragment {

    /**
     * Apps passed to CacheCleaner. The list is recreated empty on each attach and is filled only
     * with apps whose cacheSize is above zero.
     */
    private List<AppCacheInfo> apps;
    /**
     * Sum of cacheSize over collected apps, less any the user deselects. For example, apps of 300
     * and 200 give 500, and deselecting the 200 one leaves 300. A value of zero blocks boost().
     */
    private long totalSize;
    /**
     * Counts every AppCleanedEvent, including apps with no cache, and is shown in tvSize while
     * results arrive.
     */
    private int appCount;
    private CacheAdapter cacheAdapter;

    @BindView(R.id.tv_size)
    protected TextView tvSize;
    @BindView(R.id.tv_sign)
    protected TextView tvSign;
    @BindView(R.id.rv_apps)
    protected RecyclerView rvApps;
    @BindView(R.id.progress_bar)
    protected ProgressBar spine;
    @BindView(R.id.img_rocket)
    protected ImageView imgRocket;
    @BindView(R.id.tv_processing)
    protected TextView tvProcessing;

    @OnClick(R.id.img_rocket)
    protected void boost(){
        // Zero covers both a scan that found nothing and a list where every app has been
        // deselected.
        if (totalSize == 0){
            Toast.makeText(getContext(), getString(R.string.clean_no_apps), Toast.LENGTH_SHORT).show();
        } else {
            // Resource id 0 removes the view's background before the rocket starts moving.
            imgRocket.setBackgroundResource(0);
            ObjectAnimator animator = AnimUtils.translationAnimator(imgRocket, DisplayUtils.getScreenHeight(getContext()), 300);
            // AccelerateInterpolator starts slowly and speeds up. The cleaning step waits for the
            // end of this animation.
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The animation can end after the screen is left, so the follow-up work goes
                    // through runWhenResumed and is also gated by isAdded().
                    runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()){
                                new CacheCleaner(getContext(), apps);
                                AdPrefs.saveBoostTime(getContext(), System.currentTimeMillis());
                                // The two parts returned by formatSize become RocketFragment's
                                // arguments alongside the boost label.
                                String[] data = FormatUtils.formatSize(totalSize, 0);
                                // No addToBackStack is called, so this replacement adds no
                                // back-stack entry for returning to this screen.
                                getFragmentManager().beginTransaction().replace(R.id.main_fragment, RocketFragment.newInstance(getString(R.string.boost), data[0], data[1])).commit();
                            }
                        }
                    });
                }
            });
            animator.start();
        }
    }

    /**
     * Each touch goes to animateButtonTouch. If it returns true for an event, that event is
     * consumed and never reaches the click handler above.
     */
    @OnTouch(R.id.img_rocket)
    protected boolean boost(MotionEvent event){
        return animateButtonTouch(imgRocket, event);
    }

    @OnClick(R.id.rl_back)
    protected void back(){
        getFragmentManager().popBackStack();
    }

    /**
     * Registration happens before observeScanProgress, so scan events reach this fragment.
     * Registering an already-registered subscriber makes EventBus throw, so this must stay paired
     * with the unregister in onDetach().
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the list is reset here. totalSize and appCount keep whatever values they already
        // hold.
        apps = new ArrayList<>();
        EventBus.getDefault().register(this);
        observeScanProgress();
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach stops event delivery while the fragment is still
        // attached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boost, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays visible until CleanFinishedEvent hides it.
        spine.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvApps.setLayoutManager(manager);
        // The adapter starts empty. AppCleanedEvent adds each app with a nonzero cache.
        cacheAdapter = new CacheAdapter(new ArrayList<AppCacheInfo>());
        cacheAdapter.showCacheSize = true;
        cacheAdapter.setSelectionListener(new CacheAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(AppCacheInfo appInfo, boolean selected, int totalCount) {
                // Mirrors each selection change in totalSize, then redraws the header. Deselecting
                // 200 from 500 shows 300, and reselecting it restores 500.
                if (!selected) totalSize -= appInfo.cacheSize; else totalSize += appInfo.cacheSize;
                showSize(tvSize, tvSign, totalSize);
            }
        });
        rvApps.setAdapter(cacheAdapter);
        b_2 itemAnimator = new b_2();
        itemAnimator.a(200);
        rvApps.setItemAnimator(itemAnimator);
    }

    /**
     * Ends the scan phase by replacing the live counter in tvSize and tvSign with the formatted
     * total and showing the rocket so boost() can be tapped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanFinishedEvent event) {
        if (isAdded()){
            spine.setVisibility(View.GONE);
            imgRocket.setVisibility(View.VISIBLE);
            tvProcessing.setText(getString(R.string.ram_cleaning));
            showSize(tvSize, tvSign, totalSize);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppCleanedEvent event) {
        if (isAdded()){
            // Counts every event, so tvSize shows how many apps were reported, not how many are
            // listed.
            appCount += 1;
            tvSize.setText("" + appCount);
            tvSign.setText(event.app.appName);
            // Apps with no cache are counted but are neither listed, summed nor passed to
            // CacheCleaner.
            if (event.app.cacheSize > 0){
                event.app.selected = true;
                apps.add(event.app);
                // Keeps the list showing its first position as apps arrive.
                rvApps.scrollToPosition(0);
                totalSize += event.app.cacheSize;
                event.app.selected = true;
                cacheAdapter.addApplication(event.app);
            }
        }
    }

}
