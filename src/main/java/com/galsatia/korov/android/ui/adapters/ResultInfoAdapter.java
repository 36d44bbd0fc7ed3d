/*
 * Fills a results list with a spacer row on top and then one row per AppInfo, drawn as a server
 * app card, a Facebook native ad, an AdMob native ad or a blank row. getItemViewType turns a
 * position into a type number, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder reads the entry one index back. Server cards report install taps through
 * AppClickListener. Facebook rows show the NativeAd already held in the entry, while AdMob rows
 * request their own ad when their holder is created and fill in once it arrives.
 */
package com.galsatia.korov.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.web.model.AppInfo;

import java.util.List;

public class ResultInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String className = ResultInfoAdapter.class.getName();

    private List<AppInfo> appInfos;
    private AppClickListener listener;

    private final int cardWidth = 280;
    private final int cardHeight = 250;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type outside these cases leaves the holder null; getItemViewType produces only 0, 1,
        // 3, 4 and 5.
        RecyclerView.ViewHolder holder = null;
        // These numbers must match getItemViewType: 0 is a server entry, 1 is a Facebook NativeAd,
        // 4 is the spacer and 5 is AdMob. 3, an article entry, has no view of its own and takes
        // an empty spacer row.
        switch (viewType) {
            case 0:
                View itemViewServer = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_top_app, parent, false);
                holder = new ServerAdViewHolder(itemViewServer);
                break;
            case 1:
                View itemViewFb = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_facebook_big, parent, false);
                holder = new NativeAdViewHolder(itemViewFb);
                break;
            case 3:
            case 4:
                View spaceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space, parent, false);
                holder = new SpaceViewHolder(spaceView);
                break;
            case 5:
                View admobView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_admob_ad, parent, false);
                holder = new AdMobNativeAdViewHolder(admobView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on getItemViewType again keeps each cast matched to the holder created for
        // that type; type 3 rows match no case and stay unbound.
        switch (getItemViewType(position)) {
            case 0:
                // Example: with 4 entries, positions 1 to 4 read indices 0 to 3.
                AppInfo info = appInfos.get(position - 1);
                ((ServerAdViewHolder) holder).bind(info);
                break;
            case 1:
                info = appInfos.get(position - 1);
                ((NativeAdViewHolder) holder).bind(info);
                break;
            case 4:
                ((SpaceViewHolder) holder).bindEmpty();
                break;
            // AdMob rows bind nothing here; their content comes from the request their holder
            // started at creation, so a recycled AdMob row keeps the ad it already shows.
            case 5:
                ((AdMobNativeAdViewHolder) holder).bindEmpty();
                break;
        }
    }

    // Position 0 is a spacer; the app entries follow, shifted by one.
    @Override
    public int getItemViewType(int position) {
        int i;
        if (position == 0) {
            i = 4;
        } else {
            final AppInfo appInfo = appInfos.get(position - 1);
            // The checks run in order and the first match wins: an entry with a nativeAd and
            // isAdmob set is type 1, and one with articleInfo and isAdmob is type 3.
            i = appInfo.nativeAd != null ? 1 : appInfo.articleInfo != null ? 3 : appInfo.isAdmob ? 5 : 0;
        }
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list still yields the spacer row; a list of 5 yields 6 rows.
        return appInfos == null ? 1 : appInfos.size() + 1;
    }

    /**
     * Sends no change notification, so the caller must tell the adapter the data changed.
     */
    public void setAppInfos(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
    }

    public class ServerAdViewHolder extends RecyclerView.ViewHolder {

        @BindView
        ImageView iconImageView;
        @BindView
        TextView titleTextView;
        @BindView
        TextView descriptionTextView;
        @BindView
        Button installButton;
        @BindView
        TextView sponsoredTextView;
        @BindView
        ViewGroup adChoicesContainer;

        public ServerAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The install button reads the adapter's listener when tapped, so a listener set after
         * binding still gets the tap.
         */
        public void bind(final AppInfo appInfo) {
            Glide.with(itemView.getContext())
                    .load(appInfo.image)
                    .into(iconImageView);

            titleTextView.setText(appInfo.title);
            descriptionTextView.setText(appInfo.desc);

            installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAppClicked(appInfo);
                    }
                }
            });

            // INVISIBLE rather than GONE keeps the slot's space in the card while showing nothing
            // for server entries.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.setVisibility(View.INVISIBLE);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        @BindView
        protected FrameLayout adChoices;
        @BindView
        protected Button btnAction;
        @BindView
        protected ImageView imgAd;
        @BindView
        protected TextView tvTitle;
        @BindView
        protected TextView tvDescription;
        @BindView
        protected RelativeLayout parent;

        public NativeAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * info.nativeAd must be non-null, which type 1 ensures.
         */
        public void bind(AppInfo info) {
            NativeAd nativeAd = info.nativeAd;

            com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(itemView.getContext(), nativeAd);
            // Clearing first keeps a recycled holder from gathering one AdChoicesView per bind.
            adChoices.removeAllViews();
            adChoices.addView(adChoicesView);
            adChoices.setVisibility(View.VISIBLE);

            // Without a cover image, imgAd is left untouched and keeps what it showed before.
            if (nativeAd.getAdCoverImage() != null) {
                Glide.with(itemView.getContext())
                        .load(nativeAd.getAdCoverImage().getUrl())
                        .into(imgAd);
            }

            tvTitle.setText(nativeAd.getAdTitle());
            tvDescription.setText(nativeAd.getAdBody());

            btnAction.setText(nativeAd.getAdCallToAction());
            // Only the call-to-action button is registered as the ad's clickable view.
            nativeAd.registerViewForInteraction(btnAction);

        }
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {

        public SpaceViewHolder(View itemView) {
            super(itemView);
        }

        public void bindEmpty() {
        }
    }

    public class AdMobNativeAdViewHolder extends RecyclerView.ViewHolder {

        @BindView
        protected TextView tvAdMob;
        @BindView
        protected ImageView imgAd;
        @BindView
        protected MediaView mediaView;
        @BindView
        protected TextView tvDescription;
        @BindView
        protected Button btnAd;
        @BindView
        protected NativeContentAdView adView;
        @BindView
        protected ViewGroup llParent;

        /**
         * The ad request starts here rather than on bind, so one request is made per AdMob holder
         * created, not per row shown.
         */
        public AdMobNativeAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            final Context context = view.getContext();
            // The ad view stays hidden until a load callback binds an ad; a failed load only logs
            // its error code, so it stays hidden.
            adView.setVisibility(View.GONE);

            // The ad unit id comes from the admob_native string; either an app install ad or a
            // content ad is accepted, each routed to its own bind method.
            AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.admob_native))
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                            // Show the app install content.
                            bindInstallAd(appInstallAd);
                            Log.d("ResultInfoAdapterTag", "app installed");
                        }
                    })
                    .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                        @Override
                        public void onContentAdLoaded(NativeContentAd contentAd) {
                            // Show the content ad.
                            bindContentAd(contentAd);
                            Log.d("ResultInfoAdapterTag", "content ad");
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.d("ResultInfoAdapterTag", "error = " + errorCode);
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .b(1)
                            .a(1)
                            .build())
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }

        /**
         * A null ad does nothing. Each text view is registered with adView as its asset. Video ads
         * use mediaView and hide imgAd; others hide mediaView and show the first image, leaving
         * imgAd unchanged when the list is empty.
         */
        private void bindContentAd(NativeContentAd contentAd) {
            if (contentAd != null) {
                tvAdMob.setText(contentAd.getHeadline());
                adView.setHeadlineView(tvAdMob);

                tvDescription.setText(contentAd.getBody());
                adView.setBodyView(tvDescription);

                btnAd.setText(contentAd.getCallToAction());
                adView.setCallToActionView(btnAd);

                if (contentAd.getVideoController().hasVideoContent()) {
                    imgAd.setVisibility(View.GONE);
                    adView.setMediaView(mediaView);
                } else {
                    mediaView.setVisibility(View.GONE);
                    adView.setImageView(imgAd);

                    List<com.google.android.gms.ads.formats.NativeAd.Image> mImages = contentAd.getImages();
                    if (!mImages.isEmpty()) {
                        imgAd.setImageDrawable(mImages.get(0).getDrawable());
                    }
                }

                // setNativeAd follows all asset assignments, and only then is the ad view shown.
                adView.setNativeAd(contentAd);
                adView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same steps as bindContentAd, applied to an app install ad.
         */
        private void bindInstallAd(NativeAppInstallAd appInstallAd) {
            if (appInstallAd != null) {

                tvAdMob.setText(appInstallAd.getHeadline());
                adView.setHeadlineView(tvAdMob);

                tvDescription.setText(appInstallAd.getBody());
                adView.setBodyView(tvDescription);

                btnAd.setText(appInstallAd.getCallToAction());
                adView.setCallToActionView(btnAd);

                if (appInstallAd.getVideoController().hasVideoContent()) {
                    imgAd.setVisibility(View.GONE);
                    adView.setMediaView(mediaView);
                } else {
                    mediaView.setVisibility(View.GONE);
                    adView.setImageView(imgAd);

                    List<com.google.android.gms.ads.formats.NativeAd.Image> mImages = appInstallAd.getImages();
                    if (!mImages.isEmpty()) {
                        imgAd.setImageDrawable(mImages.get(0).getDrawable());
                    }
                }
                adView.setNativeAd(appInstallAd);
                adView.setVisibility(View.VISIBLE);
            }
        }

        public void bindEmpty() {
        }
    }

    /**
     * A null listener means install taps are ignored.
     */
    public void setAppClickListener(AppClickListener listener) {
        this.listener = listener;
    }

    public interface AppClickListener {

        void onAppClicked(AppInfo info);
    }

}
