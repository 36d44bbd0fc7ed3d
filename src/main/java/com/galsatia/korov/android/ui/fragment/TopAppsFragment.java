/*
 * Shows a list of apps fetched from the server, with an optional native ad placed in front.
 * onViewCreated sets up the list and a click handler that opens each app's link. If the network is
 * available, loadTopApps requests the list for the last load date; otherwise the empty message is
 * shown at once. The Retrofit callback hides the progress bar and then either shows the empty
 * message or hands the combined list to TopAppsAdapter.
 */
package com.galsatia.korov.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.ui.adapters.TopAppsAdapter;
import com.galsatia.korov.android.util.AdLogger;
import com.galsatia.korov.android.utils.DisplayUtils;
import com.galsatia.korov.android.web.ApiClient;
import com.galsatia.korov.android.web.model.AppInfo;
import com.galsatia.korov.android.web.model.AppListInfoResponse;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class TopAppsFragment extends BaseFragment {

    /**
     * The full class name, used as the log tag.
     */
    public static final String TAG = TopAppsFragment.class.getName();

    @BindView
    protected RecyclerView appsRecyclerView;
    @BindView
    protected ProgressBar progressBar;
    @BindView
    protected TextView noAppsTextView;

    private TopAppsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_top_apps, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @OnClick
    protected void back() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appsRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        appsRecyclerView.setHasFixedSize(false);

        adapter = new TopAppsAdapter();
        adapter.setAppClickListener(new TopAppsAdapter.TopAppClickListener() {
            @Override
            public void onAppClicked(AppInfo appInfo) {
                // The link is opened with ACTION_VIEW. resolveActivity is checked first because
                // startActivity throws ActivityNotFoundException when no app can handle the
                // intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.link));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Intent available to handle action", Toast.LENGTH_LONG).show();
                }
            }
        });
        appsRecyclerView.setAdapter(adapter);

        // Without a network the request is not sent at all: the progress bar is hidden and the
        // empty message is shown.
        if (DisplayUtils.hasNetwork(getActivity())) {
            loadTopApps();
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            noAppsTextView.setVisibility(View.VISIBLE);
        }
    }

    private void loadTopApps() {
        progressBar.setVisibility(View.VISIBLE);

        // The date is formatted as yyyy-MM-dd in the US/Pacific zone, so the day sent depends on
        // Pacific time and not on the device's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("US/Pacific"));
        String dateString = format.format(DisplayUtils.getLastLoadTime(getActivity()));
        if (TextUtils.isEmpty(dateString)) {
            dateString = "";
        }
        // enqueue runs the call asynchronously; on Android, Retrofit delivers the callbacks on the
        // main thread, so views can be touched directly.
        ApiClient.getService().getAppList(dateString).enqueue(new Callback<AppListInfoResponse>() {
            @Override
            public void onResponse(Call<AppListInfoResponse> call, Response<AppListInfoResponse> response) {

                // The response can arrive after the fragment is detached, in which case nothing is
                // changed.
                if (isAdded()) {
                    progressBar.setVisibility(View.INVISIBLE);

                    // A missing response, missing body, failure flag, or null or empty data list
                    // all end with the empty message shown.
                    if (response == null) {
                        noAppsTextView.setVisibility(View.VISIBLE);
                    } else {
                        AppListInfoResponse body = response.body();
                        if (body != null && (!response.isSuccessful() || !body.success)) {
                            noAppsTextView.setVisibility(View.VISIBLE);
                        } else if (body == null) {
                            noAppsTextView.setVisibility(View.VISIBLE);
                        } else {
                            List<AppInfo> list = body.data;
                            if (list == null) {
                                noAppsTextView.setVisibility(View.VISIBLE);
                            } else {
                                // Logs the list size before the empty check.
                                AdLogger.log("Sdadsawqeqw", "list = " + list.size());
                                if (list.isEmpty()) {
                                    noAppsTextView.setVisibility(View.VISIBLE);
                                } else {
                                    noAppsTextView.setVisibility(View.INVISIBLE);
                                    // A LinkedList lets the ad placeholder go at the head, with
                                    // the server list following in its own order. For example,
                                    // five apps with a loaded ad give six items, with the ad at
                                    // index 0.
                                    LinkedList<AppInfo> resultList = new LinkedList<>();
                                    // A loaded native ad is shown as the first list item
                                    NativeAd nativeAd = ads.getNativeAd();
                                    if (nativeAd != null && nativeAd.isAdLoaded()) {
                                        // The ad travels as an AppInfo whose only field set here
                                        // is nativeAd, so the adapter receives it in the same list
                                        // as the apps.
                                        AppInfo adInfo = new AppInfo();
                                        adInfo.nativeAd = nativeAd;
                                        resultList.add(adInfo);
                                        // The ad is marked as shown as soon as it is placed in the
                                        // list.
                                        ads.markShown();
                                    }

                                    resultList.addAll(list);
                                    // Replaces the adapter's data, then asks for a full redraw.
                                    adapter.setAppInfos(resultList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AppListInfoResponse> call, Throwable t) {
                // Any failure of the call logs the throwable and shows the empty message.
                Log.e(TAG, t.toString());
                progressBar.setVisibility(View.INVISIBLE);
                noAppsTextView.setVisibility(View.VISIBLE);
            }
        });
    }
}
