/*
 * Runs the trash-clean screen. Scan results arrive as EventBus events, and random.nextInt(4)
 * places each app into one of four sections, each with its own CacheAdapter, list and size label.
 * The adapters' selectedTotal fields hold the running sizes, and totalSize() sums them for the
 * header and for cleanCache. Registration happens in onAttach, while the adapters and
 * observeScanProgress come in onViewCreated. CleanFinishedEvent sets scanFinished, which unlocks
 * section toggling and shows the clean button. Tapping that button gathers all four adapters'
 * items, hands them to CacheCleaner and replaces this screen with TrashFragment.
 */
package com.galsatia.korov.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.utils.events.AppCleanedEvent;
import com.galsatia.korov.android.utils.events.CleanFinishedEvent;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.a.b_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment handles cleaning process when overall info about trash files would be shown
 */

public class CleanFragment extends BaseFragment {

    /**
     * The four section adapters are created in onViewCreated. Each selectedTotal is that section's
     * share of totalSize().
     */
    private CacheAdapter cacheAdapter;
    private CacheAdapter deprecatedAdapter;
    private CacheAdapter temporaryAdapter;
    private CacheAdapter logAdapter;

    @BindView(R.id.tv_size)
    protected TextView tvSize;
    @BindView(R.id.tv_sign)
    protected TextView tvSign;
    @BindView(R.id.tv_package)
    protected TextView tvPackage;

    /**
     * Each section has a size label, a spinner, a list, a check icon and a clickable header row.
     */
    @BindView(R.id.tv_cache_garbage)
    protected TextView tvCacheGarbage;
    @BindView(R.id.pr_cache_garbage)
    protected ProgressBar prCacheGarbage;
    @BindView(R.id.rv_apps_cache)
    protected RecyclerView rvCacheApps;
    @BindView(R.id.check_cache_garbage)
    protected ImageView imgCacheGarbage;
    @BindView(R.id.ll_cache_garbage_)
    protected LinearLayout llCacheGarbage;

    @BindView(R.id.tv_deprecated_apps)
    protected TextView tvDepracetedApps;
    @BindView(R.id.pr_deprecated_apps)
    protected ProgressBar prDepracetedApps;
    @BindView(R.id.rv_deprecated_apps)
    protected RecyclerView rvDepracetedApps;
    @BindView(R.id.check_deprecated_apps)
    protected ImageView imgDepracetedApps;
    @BindView(R.id.ll_deprecated_app_)
    protected LinearLayout llDeprecatedApps;

    @BindView(R.id.tv_temporary_apps)
    protected TextView tvTemporarryFiles;
    @BindView(R.id.pr_temporary_apps)
    protected ProgressBar prTemporarryFiles;
    @BindView(R.id.rv_temporary_apps)
    protected RecyclerView rvTemporarryFiles;
    @BindView(R.id.check_temporary_apps)
    protected ImageView imgTemporarryFiles;
    @BindView(R.id.ll_temporary_apps_)
    protected LinearLayout llTemporaryApps;


    @BindView(R.id.tv_log_files)
    protected TextView tvLogFiles;
    @BindView(R.id.pr_log_files)
    protected ProgressBar prLogFiles;
    @BindView(R.id.rv_log_files)
    protected RecyclerView rvLogFiles;
    @BindView(R.id.check_log_files)
    protected ImageView imgLogFiles;
    @BindView(R.id.ll_log_files_)
    protected LinearLayout llFiles;

    /**
     * Arrow icons that showBotIcons reveals after the scan. Each one swaps between indidown and
     * indiup as its section is toggled.
     */
    @BindView(R.id.img_bot_log_files)
    protected ImageView imgBotLog;
    @BindView(R.id.img_bot_temporary_files)
    protected ImageView imgBotTemporary;
    @BindView(R.id.img_bot_deprecated)
    protected ImageView imgBotDeprecated;
    @BindView(R.id.img_bot_cache)
    protected ImageView imgBotCache;
    @BindView(R.id.img_clean)
    protected ImageView imgClean;

    @BindView(R.id.tv_processing)
    protected TextView tvProcessing;

    /**
     * Each flag flips only inside its own toggle method, and only after scanFinished is true.
     */
    private boolean cacheExpanded = false;
    private boolean deprecatedExpanded = false;
    private boolean temporaryExpanded = false;
    private boolean logExpanded = false;


    /**
     * Set by CleanFinishedEvent. Until then all four toggles ignore clicks, so no section can be
     * opened while items are still arriving.
     */
    private boolean scanFinished = false;

    @OnClick(R.id.rl_back)
    protected void back(){
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.ll_cache_garbage_)
    protected void cacheGarbage(){
        // An expanded section hides its list and shows indidown, and a collapsed one shows its
        // list and indiup. The other three toggles follow the same pattern.
        if (scanFinished){
            if (cacheExpanded) {
                rvCacheApps.setVisibility(View.GONE);
                imgBotCache.setImageDrawable(getResources().getDrawable(R.drawable.indidown));
                cacheExpanded = false;
            } else {
                rvCacheApps.setVisibility(View.VISIBLE);
                imgBotCache.setImageDrawable(getResources().getDrawable(R.drawable.indiup));
                cacheExpanded = true;
            }
        }
    }

    @OnClick(R.id.ll_deprecated_app_)
    protected void deprecatedApps(){
        if (scanFinished){
            if (deprecatedExpanded) {
                rvDepracetedApps.setVisibility(View.GONE);
                imgBotDeprecated.setImageDrawable(getResources().getDrawable(R.drawable.indidown));
                deprecatedExpanded = false;
            } else {
                rvDepracetedApps.setVisibility(View.VISIBLE);
                imgBotDeprecated.setImageDrawable(getResources().getDrawable(R.drawable.indiup));
                deprecatedExpanded = true;
            }
        }
    }

    @OnClick(R.id.ll_temporary_apps_)
    protected void temporartApps(){
        if (scanFinished){
            if (temporaryExpanded) {
                rvTemporarryFiles.setVisibility(View.GONE);
                imgBotTemporary.setImageDrawable(getResources().getDrawable(R.drawable.indidown));
                temporaryExpanded = false;
            } else {
                rvTemporarryFiles.setVisibility(View.VISIBLE);
                imgBotTemporary.setImageDrawable(getResources().getDrawable(R.drawable.indiup));
                temporaryExpanded = true;
            }
        }
    }

    @OnClick(R.id.ll_log_files_)
    protected void logFiles(){
        if (scanFinished) {
            if (logExpanded) {
                rvLogFiles.setVisibility(View.GONE);
                imgBotLog.setImageDrawable(getResources().getDrawable(R.drawable.indidown));
                logExpanded = false;
            } else {
                rvLogFiles.setVisibility(View.VISIBLE);
                imgBotLog.setImageDrawable(getResources().getDrawable(R.drawable.indiup));
                logExpanded = true;
            }
        }
    }

    @OnClick(R.id.img_clean)
    protected void cleanCache(){
        // This is zero when no section holds any selected size, for example when every item has
        // been deselected.
        if (totalSize() == 0){
            Toast.makeText(getContext(), getString(R.string.clean_no_apps), Toast.LENGTH_SHORT).show();
        } else {
            // Items are gathered from all four adapters at tap time, before the deferral.
            // totalSize() is read again only when the runnable runs.
            final ArrayList<AppCacheInfo> items = new ArrayList<>();
            items.addAll(cacheAdapter.getItems());
            items.addAll(deprecatedAdapter.getItems());
            items.addAll(logAdapter.getItems());
            items.addAll(temporaryAdapter.getItems());
            // Deferred until the fragment is resumed and re-checked with isAdded(), since the
            // screen may be gone by the time it runs.
            runWhenResumed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()){
                        new CacheCleaner(getContext(), items);
                        String[] data = FormatUtils.formatSize(totalSize(), 0);
                        AdPrefs.saveCleanTime(getContext(), System.currentTimeMillis());
                        // TrashFragment receives the clean label, the two parts of the formatted
                        // total and the gathered items. No back-stack entry is added.
                        getFragmentManager().beginTransaction().replace(R.id.main_fragment, TrashFragment.newInstance(getString(R.string.clean), data[0], data[1], items)).commit();
                    }
                }
            });
        }
    }

    /**
     * Each touch goes to animateButtonTouch. If it returns true, the event is consumed and
     * cleanCache never sees the click.
     */
    @OnTouch(R.id.img_clean)
    protected boolean boost(MotionEvent event){
        return animateButtonTouch(imgClean, event);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must stay paired with the unregister in onDetach(), because EventBus throws on double
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Stops delivery of scan events once the fragment detaches.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clean, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters are built before observeScanProgress because the event handlers add to them
        // and totalSize() reads them.
        cacheAdapter = new CacheAdapter(new ArrayList<AppCacheInfo>());
        deprecatedAdapter = new CacheAdapter(new ArrayList<AppCacheInfo>());
        logAdapter = new CacheAdapter(new ArrayList<AppCacheInfo>());
        temporaryAdapter = new CacheAdapter(new ArrayList<AppCacheInfo>());
        // Each setupRecycler call ties one section's list, adapter and size label together.
        setupRecycler(rvCacheApps, cacheAdapter, tvCacheGarbage);
        setupRecycler(rvDepracetedApps, deprecatedAdapter, tvDepracetedApps);
        setupRecycler(rvLogFiles, logAdapter, tvLogFiles);
        setupRecycler(rvTemporarryFiles, temporaryAdapter, tvTemporarryFiles);
        observeScanProgress();
    }

    /**
     * Ends the scan. Each section swaps its spinner for a check icon and its size label,
     * scanFinished opens toggling, the header, processing text and clean button show the total,
     * and the package label hides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanFinishedEvent event) {
        if (isAdded()){
            showSection(prCacheGarbage, imgCacheGarbage, tvCacheGarbage, cacheAdapter.selectedTotal);
            showSection(prDepracetedApps, imgDepracetedApps, tvDepracetedApps, deprecatedAdapter.selectedTotal);
            showSection(prLogFiles, imgLogFiles, tvLogFiles, logAdapter.selectedTotal);
            showSection(prTemporarryFiles, imgTemporarryFiles, tvTemporarryFiles, temporaryAdapter.selectedTotal);
            scanFinished = true;
            // The three-argument formatSize returns one string, which becomes the argument of
            // R.string.available.
            tvProcessing.setText(getString(R.string.available, FormatUtils.formatSize(totalSize(), 1,"")));
            showSize(tvSize, tvSign, totalSize());
            imgClean.setVisibility(View.VISIBLE);
            tvPackage.setVisibility(View.GONE);
            showBotIcons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppCleanedEvent event) {
        if (isAdded()){
            // Shows the package of each reported app as a running status line.
            tvPackage.setText(event.app.packageName);
            // The header is redrawn before the app is added below, so it shows the total without
            // this app. After apps of 100 and 50, the second event shows 100.
            showSize(tvSize, tvSign, totalSize());
            // Picks a section at random, with each value from 0 to 3 mapping to one adapter.
            switch (random.nextInt(4)){
                case 0: addItem(event.app, cacheAdapter); break;
                case 1: addItem(event.app, deprecatedAdapter); break;
                case 2: addItem(event.app, logAdapter); break;
                case 3: addItem(event.app, temporaryAdapter); break;
            }
        }
    }

    /**
     * Marks the app selected and adds its size to the section's selectedTotal before adding it, so
     * totalSize() counts it at once. For example, 40 into a section at 60 gives 100.
     */
    private void addItem(AppCacheInfo appInfo, CacheAdapter adapter){
        appInfo.selected = true;
        adapter.selectedTotal += appInfo.cacheSize;
        adapter.addApplication(appInfo);
    }

    /**
     * Ends a section's loading state by hiding the spinner and showing the check icon and the size
     * label with the section's selected total.
     */
    private void showSection(ProgressBar progressBar, ImageView icon, TextView sizeView, long cacheSize){
        progressBar.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        sizeView.setVisibility(View.VISIBLE);
        sizeView.setText(FormatUtils.formatSize(cacheSize, 1,""));
    }

    /**
     * Shared setup for one section. The listener rewrites that section's label from
     * adapter.selectedTotal and the header from totalSize(), and leaves selectedTotal itself
     * unchanged.
     */
    private void setupRecycler(RecyclerView recyclerView, final CacheAdapter adapter, final TextView sizeView){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.showCacheSize = true;
        adapter.cleanMode = true;
        adapter.setSelectionListener(new CacheAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(AppCacheInfo appInfo, boolean selected, int totalCount) {
                sizeView.setText(FormatUtils.formatSize(adapter.selectedTotal, 1, ""));
                showSize(tvSize, tvSign, totalSize());
            }
        });
        recyclerView.setAdapter(adapter);
        // The b_2 instance, after a(200), becomes the list's item animator, as in each section.
        b_2 itemAnimator = new b_2();
        itemAnimator.a(200);
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * Sum of the four sections, for example 100 + 0 + 50 + 25 = 175. A result of 0 makes
     * cleanCache show a toast instead of cleaning.
     */
    private long totalSize(){
        return deprecatedAdapter.selectedTotal + temporaryAdapter.selectedTotal + logAdapter.selectedTotal + cacheAdapter.selectedTotal;
    }

    /**
     * The arrows appear only after the scan, at the same moment toggling becomes possible.
     */
    private void showBotIcons(){
        imgBotCache.setVisibility(View.VISIBLE);
        imgBotLog.setVisibility(View.VISIBLE);
        imgBotTemporary.setVisibility(View.VISIBLE);
        imgBotDeprecated.setVisibility(View.VISIBLE);
    }

}
