/*
 * Result screen reached from the home screen's clean, tasks and speed-up actions and from the
 * rocket screen, built from three strings passed through newInstance(). onCreate() copies the
 * arguments into title, subtitle and detail. onViewCreated() then uses title to pick the layout,
 * fills the RAM or cache figures, and calls setupAdList() and showResult() in that order.
 * setupAdList() fills the list with at most one native ad plus one AdMob entry and moves the ad
 * panel one screen height down. animateEntrance() then animates that panel and slides the rocket
 * image up into place over 1200 ms.
 */
package com.galsatia.korov.android.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.ads.NativeAdManager;
import com.galsatia.korov.android.utils.AnimUtils;
import com.galsatia.korov.android.utils.DisplayUtils;
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.ui.adapters.ResultInfoAdapter;
import com.galsatia.korov.android.web.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Final screen of an action. title selects the layout: the boost string shows the RAM block, the
 * clean string shows the cache block, and anything else keeps the default text and rocket.
 */
public class ResultFragment extends BaseFragment {

    @BindView(R.id.linear_layout_text)
    protected LinearLayout llText;

    @BindView(R.id.text_string_1)
    protected TextView tvName;
    @BindView(R.id.text_string_3)
    protected TextView tvSubtitle;
    @BindView(R.id.text_string_4)
    protected TextView tvDetail;

    @BindView(R.id.relative_ad)
    protected RelativeLayout llAds;
    @BindView(R.id.image_rocket)
    protected ImageView imgRocket;
    @BindView(R.id.recycler_view)
    protected RecyclerView rvAd;

    @BindView(R.id.rl_clean)
    protected RelativeLayout rlClean;
    @BindView(R.id.text_size_clean)
    protected TextView tvSizeCache;
    @BindView(R.id.text_sign_clean)
    protected TextView tvSignCache;

    @BindView(R.id.rl_boost)
    protected RelativeLayout rlBoost;
    @BindView(R.id.text_size)
    protected TextView tvSize;
    @BindView(R.id.text_sign)
    protected TextView tvSign;

    @BindView(R.id.text_popular_ram)
    protected TextView tvRam;

    /**
     * The three strings are shown as given. subtitle and detail go into the size and sign text of
     * the boost or clean block, and showResult() puts all three into the default text block.
     */
    private String title;
    private String subtitle;
    private String detail;

    private boolean actionBusy = false;

    /**
     * A new adapter is created in setupAdList() each time the view is built. Its click listener is
     * attached before the list is set.
     */
    private ResultInfoAdapter adapter;

    /**
     * The keys "str1", "str3" and "str4" must match the ones read in onCreate(Bundle).
     */
    public static ResultFragment newInstance(String title, String subtitle, String detail) {
        Bundle args = new Bundle();
        args.putString("str1", title);
        args.putString("str3", subtitle);
        args.putString("str4", detail);

        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The view setup calls title.equals, so title must be set here. newInstance always puts
        // this key.
        if (args != null && args.containsKey("str1")) {
            title = args.getString("str1");
            subtitle = args.getString("str3");
            detail = args.getString("str4");
        } else {
            // Without the title key, the fragment asks the manager to pop the back stack rather
            // than show a result.
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.image_back)
    protected void back() {
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Modes are chosen by comparing with the current locale's string resources, so callers
        // pass getString(R.string.boost) or getString(R.string.clean) rather than fixed text.
        if (title.equals(getString(R.string.boost))) {
            // Boost mode hides the default text and the rocket. It fills rlBoost with subtitle as
            // the size text and detail as the sign text.
            llText.setVisibility(View.GONE);
            rlClean.setVisibility(View.GONE);

            rlBoost.setVisibility(View.VISIBLE);
            imgRocket.setVisibility(View.GONE);
            tvSize.setText(subtitle);
            tvSign.setText(detail);

            long availableMem = getMemoryInfo().getAvailableMemory();
            long totalMem = getMemoryInfo().getTotalMemory();

            // Used memory over total, as on the home screen.
            tvRam.setText(FormatUtils.formatSize(totalMem - availableMem, 1, "") + "/" + FormatUtils.formatSize(totalMem, 1, ""));
        }

        // Clean mode puts subtitle and detail into the cache block. For example, clean() passes
        // the already and accelerated strings, which end up in tvSizeCache and tvSignCache.
        if (title.equals(getString(R.string.clean))) {
            llText.setVisibility(View.GONE);
            rlClean.setVisibility(View.VISIBLE);
            rlBoost.setVisibility(View.GONE);
            imgRocket.setVisibility(View.GONE);

            tvSizeCache.setText(subtitle);
            tvSignCache.setText(detail);
        }

        // setupAdList() runs first because it places llAds one screen height down before
        // showResult() starts animateEntrance() on it.
        setupAdList();
        showResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupAdList() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvAd.setLayoutManager(llm);
        rvAd.setHasFixedSize(false);

        actionBusy = false;
        adapter = new ResultInfoAdapter();
        adapter.setAppClickListener(new ResultInfoAdapter.AppClickListener() {
            @Override
            public void onAppClicked(AppInfo appInfo) {
                // Each item's link is opened with ACTION_VIEW. resolveActivity returns null when
                // no installed app can handle it, and then a toast is shown instead of calling
                // startActivity, which would throw ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfo.link));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Intent available to handle action",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        rvAd.setAdapter(adapter);

        List<AppInfo> apps = new ArrayList<>();

        // The inherited ads field is created here on first use, so later builds of the view reuse
        // the same NativeAdManager.
        if (ads == null) {
            ads = new NativeAdManager(getContext());
        }

        NativeAd ad = ads.getNativeAd();
        // The native ad is listed only when one is returned and ad.isAdLoaded() is true. The AdMob
        // entry is always appended last, so the list holds one or two items.
        if (ad != null) {
            AppInfo nativeAdInfo = new AppInfo();
            nativeAdInfo.nativeAd = ad;
            if (ad.isAdLoaded())
                apps.add(nativeAdInfo);
        }

        AppInfo adMobInfo = new AppInfo();
        adMobInfo.isAdmob = true;
        apps.add(adMobInfo);

        adapter.setAppInfos(apps);
        // Places the ad panel one full screen height below its laid-out position, so it starts out
        // of view.
        llAds.setTranslationY(DisplayUtils.getScreenHeight(getContext()));
    }

    /**
     * Writes the three strings into the default text block whatever the mode. It then starts 900
     * ms appear animations on the text and boost blocks, followed by the entrance animation.
     */
    private void showResult() {
        tvName.setText(title);

        tvSubtitle.setText(subtitle);
        tvDetail.setText(detail);

        AnimUtils.appearAnimator(llText, 0.5f, 1.0f).setDuration(900L).start();
        AnimUtils.appearAnimator(rlBoost, 0.5f, 1.0f).setDuration(900L).start();
        animateEntrance();
    }

    private void animateEntrance() {
        ObjectAnimator objectAnimator = AnimUtils.translationAnimator(llAds, DisplayUtils.getScreenHeight(getContext()), 1200L);
        // AccelerateInterpolator starts slowly and speeds up toward the end of the 1200 ms run.
        objectAnimator.setInterpolator(new AccelerateInterpolator());

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAdded() == false) {
                    return;
                }
            }
        });
        objectAnimator.start();

        // The rocket starts one screen height down and moves to translation 0 over 1200 ms, the
        // same duration as the ad panel.
        imgRocket.setTranslationY(DisplayUtils.getScreenHeight(getContext()));
        imgRocket.animate().translationY(0).setDuration(1200L).start();
    }
}
