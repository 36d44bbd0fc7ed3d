/*
 * Binds a Facebook native ad row's ad-choices frame, action button, image, title, description and
 * container onto a ResultInfoAdapter holder, and clears them in unbind. The holder's fields hold
 * views only between these two calls.
 */
package com.galsatia.korov.android.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds a Facebook ad row's views; unbind clears them.
 */
public class ResultInfoAdapter$NativeAdViewHolder_ViewBinding<T extends ResultInfoAdapter.NativeAdViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup throws when its id is absent from source or the view has a different class. The
   * ad row layout must therefore hold all six ids.
   */
  public ResultInfoAdapter$NativeAdViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.adChoices = Utils.findRequiredViewAsType(source, R.id.ad_choices, "field 'adChoices'", FrameLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared once the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adChoices = null;
    target.btnAction = null;
    target.imgAd = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.parent = null;

    this.target = null;
  }
}
