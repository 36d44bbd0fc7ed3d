/*
 * Fills ResultFragment's result text block, its boost and clean size blocks, its ad container,
 * rocket image and ad RecyclerView, and wires the back image to back. The back view is kept here
 * so unbind can detach its click listener after it clears the fragment's fields. unbind may run
 * only once.
 */
package com.galsatia.korov.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds ResultFragment's three blocks, its ad list and its back control; unbind clears them.
 */
public class ResultFragment_ViewBinding<T extends ResultFragment> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Each lookup throws when its id is missing from source or the view has another class. The
   * layout must therefore contain all fourteen fields plus image_back.
   */
  public ResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llText = Utils.findRequiredViewAsType(source, R.id.linear_layout_text, "field 'llText'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.text_string_1, "field 'tvName'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.text_string_3, "field 'tvSubtitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.text_string_4, "field 'tvDetail'", TextView.class);
    // The field is named llAds but is bound as a RelativeLayout from relative_ad; the declared
    // field type must accept a RelativeLayout.
    target.llAds = Utils.findRequiredViewAsType(source, R.id.relative_ad, "field 'llAds'", RelativeLayout.class);
    target.imgRocket = Utils.findRequiredViewAsType(source, R.id.image_rocket, "field 'imgRocket'", ImageView.class);
    target.rvAd = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvAd'", RecyclerView.class);
    target.rlClean = Utils.findRequiredViewAsType(source, R.id.rl_clean, "field 'rlClean'", RelativeLayout.class);
    target.tvSizeCache = Utils.findRequiredViewAsType(source, R.id.text_size_clean, "field 'tvSizeCache'", TextView.class);
    target.tvSignCache = Utils.findRequiredViewAsType(source, R.id.text_sign_clean, "field 'tvSignCache'", TextView.class);
    target.rlBoost = Utils.findRequiredViewAsType(source, R.id.rl_boost, "field 'rlBoost'", RelativeLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.text_size, "field 'tvSize'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'tvSign'", TextView.class);
    target.tvRam = Utils.findRequiredViewAsType(source, R.id.text_popular_ram, "field 'tvRam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'back'");
    backView = view;
    // A debounced click: repeat taps before the main thread re-enables the listener are dropped,
    // so back runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind is allowed once; target is nulled at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llText = null;
    target.tvName = null;
    target.tvSubtitle = null;
    target.tvDetail = null;
    target.llAds = null;
    target.imgRocket = null;
    target.rvAd = null;
    target.rlClean = null;
    target.tvSizeCache = null;
    target.tvSignCache = null;
    target.rlBoost = null;
    target.tvSize = null;
    target.tvSign = null;
    target.tvRam = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
