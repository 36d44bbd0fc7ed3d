/*
 * Binds a server app row's icon, title, description, install button, sponsored label and
 * ad-choices container onto a TopAppsAdapter holder, and clears them in unbind. The holder's
 * fields hold views only between these two calls.
 */
package com.galsatia.korov.android.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds a server app row's icon, texts, install button and ad-choices container; unbind clears
 * them.
 */
public class TopAppsAdapter$ServerAdViewHolder_ViewBinding<T extends TopAppsAdapter.ServerAdViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws when its id is missing or the view has another class. The container is
   * typed only as ViewGroup, so any layout class fits there.
   */
  public TopAppsAdapter$ServerAdViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.installButton = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'installButton'", Button.class);
    target.sponsoredTextView = Utils.findRequiredViewAsType(source, R.id.tv_sponsored, "field 'sponsoredTextView'", TextView.class);
    target.adChoicesContainer = Utils.findRequiredViewAsType(source, R.id.ad_choices_container, "field 'adChoicesContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; target is nulled at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.installButton = null;
    target.sponsoredTextView = null;
    target.adChoicesContainer = null;

    this.target = null;
  }
}
