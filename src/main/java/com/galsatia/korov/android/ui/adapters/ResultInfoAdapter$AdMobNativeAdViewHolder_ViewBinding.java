/*
 * Connects the fields of ResultInfoAdapter.AdMobNativeAdViewHolder to the views of its row and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name and runs the constructor, which looks up each view by id in the row. unbind later
 * sets those fields to null.
 */
package com.galsatia.korov.android.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.galsatia.korov.android.R;

public class ResultInfoAdapter$AdMobNativeAdViewHolder_ViewBinding<T extends ResultInfoAdapter.AdMobNativeAdViewHolder> implements Unbinder {
    protected T target;

    public ResultInfoAdapter$AdMobNativeAdViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // A lookup fails with an error naming the quoted field if the id is absent from the row or
        // the view has another type, so the layout and the field types must agree.
        target.tvAdMob = Utils.findRequiredViewAsType(source, R.id.tv_ad_mob, "field 'tvAdMob'", TextView.class);
        target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
        target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_ad, "field 'mediaView'", MediaView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_ad_description, "field 'tvDescription'", TextView.class);
        target.btnAd = Utils.findRequiredViewAsType(source, R.id.btn_open_ad, "field 'btnAd'", Button.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.native_content_ad, "field 'adView'", NativeContentAdView.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and returns at once.
        if (target == null) {
            return;
        }
        target.tvAdMob = null;
        target.imgAd = null;
        target.mediaView = null;
        target.tvDescription = null;
        target.btnAd = null;
        target.adView = null;
        target.llParent = null;
        this.target = null;
    }
}
