/*
 * Lists the apps with cache found by a scan and lets the user clean the selected ones.
 * AppCleanedEvent adds each reported app, pre-selected, to the adapter while a spinner runs.
 * CleanFinishedEvent sorts the list by size, shows the sort bar and the button, and wires the
 * button to cleanSelected. A successful clean constructs a CacheCleaner for the selected apps and
 * starts a 400 ms loop that trims the list until the adapter reports done. It then opens
 * ResultFragment with the selected count.
 */
package com.galsatia.korov.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.cache.AppCacheInfo;
import com.galsatia.korov.android.cache.CacheCleaner;
import com.galsatia.korov.android.core.clean.CleanCallback;
import com.galsatia.korov.android.core.clean.CleanResult;
import com.galsatia.korov.android.ui.adapters.CacheAdapter;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.utils.events.AppCleanedEvent;
import com.galsatia.korov.android.utils.events.CleanFinishedEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.recyclerview.a.b_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {

    @BindView
    protected RecyclerView rvApps;
    @BindView
    protected LinearLayout llSort;
    @BindView
    protected TextView tvSize;
    @BindView
    protected TextView tvNameE;
    @BindView
    protected ProgressBar spine;
    @BindView
    protected Button speedUp;

    private CacheAdapter adapter;

    /**
     * Filled from the adapter's selected items when the button is pressed.
     */
    private List<AppCacheInfo> selectedApps;
    /**
     * Counts selected items in cleanSelected and is used in the "Kill N Apps" title; for example,
     * 3 selected apps give "Kill 3 Apps".
     */
    private int selectedCount = 0;

    /**
     * Created on the main thread in onViewCreated and used to space out the trimming loop.
     */
    private Handler handler;

    @OnClick
    protected void sizeSort() {
        highlightSortColumn(tvSize);
        sortBySize();
    }

    @OnClick
    protected void nameSort() {

        highlightSortColumn(tvNameE);

        // String.compareTo is case-sensitive, so "Zoo" sorts before "apple" because uppercase
        // letters have lower char values.
        Collections.sort(adapter.getItems(), new Comparator<AppCacheInfo>() {
            @Override
            public int compare(AppCacheInfo o1, AppCacheInfo o2) {

                return o1.appName.compareTo(o2.appName);
            }
        });
        // The list is sorted in place, so the adapter must be told to redraw every row.
        adapter.notifyDataSetChanged();
    }

    @OnClick
    protected void back() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, which is wider than the view's life, so both handlers
        // check isAdded before using views.
        EventBus.getDefault().register(this);
        observeScanProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_list_app, container, false);

        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectedApps = new ArrayList<>();

        // The spinner stays on until CleanFinishedEvent calls showSortControls.
        spine.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvApps.setLayoutManager(linearLayoutManager);

        ArrayList<AppCacheInfo> appInfoList = new ArrayList<>();

        handler = new Handler();

        // The adapter starts empty; rows arrive one at a time through AppCleanedEvent.
        adapter = new CacheAdapter(appInfoList);
        adapter.showCacheSize = true;
        rvApps.setAdapter(adapter);
        b_2 itemAnimator = new b_2();
        itemAnimator.a(200L);
        rvApps.setItemAnimator(itemAnimator);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CleanFinishedEvent cleanFinishedEvent) {
        if (isAdded()) {

            // Click handling is installed only once the scan is done, so the button acts on the
            // complete, sorted list.
            speedUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The timestamp is stored on each press, even when nothing is selected.
                    AdPrefs.setLastTaskClean(getContext(), System.currentTimeMillis());
                    int selectedCount = 0;
                    for (AppCacheInfo appCacheInfo : adapter.getItems()) {
                        if (appCacheInfo.selected) {
                            selectedCount++;
                        }
                    }

                    // The spinner comes back only when cleaning started; with no selection a toast
                    // is shown and the list stays as it is.
                    if (cleanSelected()) {
                        spine.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Sorting runs before the controls appear, so the finished list is first shown largest
            // first.
            sortBySize();
            showSortControls();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppCleanedEvent appCleanedEvent) {
        if (isAdded()) {
            rvApps.scrollToPosition(0);
            // Each app arrives already selected, so by default a clean covers everything the scan
            // reported.
            appCleanedEvent.app.selected = true;
            adapter.addApplication(appCleanedEvent.app);
        }
    }

    private boolean cleanSelected() {
        // Collects every item that is still selected; if none are, clean_no_apps is shown and the
        // method returns false.
        for (AppCacheInfo appCacheInfo : adapter.getItems()) {
            if (appCacheInfo.selected) {
                selectedApps.add(appCacheInfo);
            }
        }

        boolean cleaned;
        if (selectedApps.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.clean_no_apps), Toast.LENGTH_SHORT).show();
            cleaned = false;
        } else {
            for (AppCacheInfo appCacheInfo : adapter.getItems()) {
                if (appCacheInfo.selected) {
                    selectedCount++;
                }
            }
            // A CacheCleaner is constructed over the selected apps; no reference to it is kept.
            new CacheCleaner(getContext(), selectedApps);

            waitForCleanFinish();

            // The button is hidden so a clean cannot be started again while the list is being
            // trimmed.
            speedUp.setVisibility(View.GONE);
            rvApps.scrollToPosition(0);
            // This storage callback only logs the result; the move to the result screen comes from
            // waitForCleanFinish.
            getStorage().setCleanCallback(new CleanCallback() {
                @Override
                public void onCleanFinished(CleanResult cleanResult) {
                    Log.d("cleasadaswqe", "clean result = " + cleanResult.result);
                }
            });
            cleaned = true;
        }
        return cleaned;
    }

    // Keeps trimming the list every 400 ms until the adapter reports it is done, then shows the result
    private void waitForCleanFinish() {
        // Once the fragment is detached the loop stops, because no further tick is posted.
        if (isAdded()) {
            // Each tick calls removeTopItem first. A true result ends the loop; a false result
            // leads to the two further removals and a new tick 400 ms later.
            boolean finished = adapter.removeTopItem();
            if (finished) {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {

                        if (isAdded()) {
                            // The top back-stack entry is popped before the result screen is added
                            // with its own entry; the title uses selectedCount gathered in
                            // cleanSelected.
                            getFragmentManager().popBackStack();
                            getFragmentManager().beginTransaction().replace(R.id.main_fragment, ResultFragment.newInstance(getString(R.string.tasks), "Kill " + selectedCount + " Apps", getString(R.string.accelerated))).addToBackStack(null).commit();
                        }
                    }
                });
            } else {
                adapter.removeTopIfAtLeastTwo();
                adapter.removeTopIfAtLeastThree();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitForCleanFinish();
                    }
                }, 400L);
            }
        }
    }

    private void highlightSortColumn(TextView column) {
        // Both headers are reset to gray before the chosen one gets the accent colour, so only one
        // stays highlighted.
        tvNameE.setTextColor(getResources().getColor(R.color.color_gray));
        tvSize.setTextColor(getResources().getColor(R.color.color_gray));
        column.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    public void showSortControls() {
        speedUp.setVisibility(View.VISIBLE);
        spine.setVisibility(View.GONE);
        llSort.setVisibility(View.VISIBLE);
    }

    private void sortBySize() {

        Collections.sort(adapter.getItems(), new Comparator<AppCacheInfo>() {
            @Override
            public int compare(AppCacheInfo o1, AppCacheInfo o2) {

                // Sorts by size in descending order using explicit comparisons rather than
                // subtraction, which could overflow when the long difference is narrowed to int.
                // For example, sizes 500 and 200 return -1, which puts 500 first.
                return o2.cacheSize == o1.cacheSize ? 0 : o1.cacheSize > o2.cacheSize ? -1 : 1;
            }
        });
        adapter.notifyDataSetChanged();
    }
}
