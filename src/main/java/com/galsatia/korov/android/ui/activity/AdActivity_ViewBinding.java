/*
 * Fills AdActivity's ad views from the inflated layout when constructed, and sets them back to
 * null in unbind. The activity must keep this binding and call unbind once; after that its view
 * fields are null.
 */
package com.galsatia.korov.android.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.MediaView;

import com.galsatia.korov.android.R;

/**
 * Binds AdActivity's ad views; unbind clears them.
 */
public class AdActivity_ViewBinding<T extends AdActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception when its id is absent from source or the view is not of
   * the named class. A layout change that drops or retypes one of these ten views therefore breaks
   * binding at once, not later at use.
   */
  public AdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_ad_activity, "field 'progressBar'", ProgressBar.class);
    target.rlAdActivity = Utils.findRequiredViewAsType(source, R.id.rl_ad_activity, "field 'rlAdActivity'", RelativeLayout.class);
    target.imgBigPic = Utils.findRequiredViewAsType(source, R.id.img_big_pic, "field 'imgBigPic'", ImageView.class);
    target.mediaView = Utils.findRequiredViewAsType(source, R.id.media_view_ad_activity, "field 'mediaView'", MediaView.class);
    target.imgIconAd = Utils.findRequiredViewAsType(source, R.id.img_icon_ad_activity, "field 'imgIconAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_ad_activity, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_ad_activity, "field 'tvDescription'", TextView.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tvInstall, "field 'tvInstall'", TextView.class);
    target.containerAdChoice = Utils.findRequiredViewAsType(source, R.id.container_ad_choice_ad_activity, "field 'containerAdChoice'", FrameLayout.class);
    target.tvSocialContext = Utils.findRequiredViewAsType(source, R.id.tv_social_context_ad_activity, "field 'tvSocialContext'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.rlAdActivity = null;
    target.imgBigPic = null;
    target.mediaView = null;
    target.imgIconAd = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvInstall = null;
    target.containerAdChoice = null;
    target.tvSocialContext = null;

    // Dropping the target lets the activity be collected even while this binding object is still
    // referenced.
    this.target = null;
  }
}
