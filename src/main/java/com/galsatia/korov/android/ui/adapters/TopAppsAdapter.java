/*
 * Shows AppInfo entries as cards, one row per entry with no spacer, each either a server app card
 * or a Facebook native ad. getItemViewType picks type 1 when the entry holds a NativeAd and 0
 * otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the
 * entry at the same position to that holder's bind. Install taps on server cards go to
 * TopAppClickListener.
 */
package com.galsatia.korov.android.ui.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.galsatia.korov.android.R;
import com.galsatia.korov.android.web.model.AppInfo;

import java.util.List;

public class TopAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String className = TopAppsAdapter.class.getName();

    private List<AppInfo> appInfos;
    private TopAppClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only 0 or 1; any other value would leave the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View itemViewServer = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_top_app, parent, false);
                holder = new ServerAdViewHolder(itemViewServer);
                break;
            case 1:
                View itemViewFb = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_facebook_big_top_apps, parent, false);
                holder = new NativeAdViewHolder(itemViewFb);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Positions map straight to list indices, so position 0 reads appInfos.get(0).
        AppInfo info = appInfos.get(position);
        switch (itemViewType) {
            case 0:
                ((ServerAdViewHolder) holder).bind(info);
                break;
            case 1:
                ((NativeAdViewHolder) holder).bind(info);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        AppInfo appInfo = appInfos.get(position);
        // An entry with a NativeAd is drawn as a Facebook ad whatever else it holds; every other
        // entry becomes a server card.
        if (appInfo.nativeAd != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return appInfos == null ? 0 : appInfos.size();
    }

    /**
     * Sends no change notification, so the caller must tell the adapter the list changed.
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
         * Glide loads appInfo.image into the icon; the button reads the adapter's listener when
         * tapped, so a listener set after binding still gets the tap.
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

            // INVISIBLE rather than GONE keeps the slot's space while showing nothing for server
            // entries.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.setVisibility(View.INVISIBLE);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        @BindView
        protected CardView parent;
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

        public NativeAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * info.nativeAd must be non-null, which type 1 ensures.
         */
        public void bind(AppInfo info) {
            NativeAd nativeAd = info.nativeAd;

            AdChoicesView adChoicesView = new AdChoicesView(itemView.getContext(), nativeAd);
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

    /**
     * A null listener means install taps are ignored.
     */
    public void setAppClickListener(TopAppClickListener listener) {
        this.listener = listener;
    }

    public interface TopAppClickListener {

        void onAppClicked(AppInfo info);
    }

}
