/*
 * Fills SpeedUpFragment's gauge, rocket images, bottom panel, package label and four progress
 * categories: cache garbage, advertising junk, reused and memory. Each category has a progress
 * bar, a check image and a label. rl_back is wired to back, and that view is kept so unbind can
 * detach its listener after nulling the fragment's nineteen fields. unbind may run only once.
 */
package com.galsatia.korov.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;

import com.galsatia.korov.android.R;

/**
 * Binds SpeedUpFragment's gauge, its four categories and its back control; unbind clears them.
 */
public class SpeedUpFragment_ViewBinding<T extends SpeedUpFragment> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Each lookup throws when its id is missing from source or the view has another class. Dropping
   * any category view from the layout therefore fails here, not later.
   */
  public SpeedUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgCircleRocket = Utils.findRequiredViewAsType(source, R.id.img_circle_rocket, "field 'imgCircleRocket'", ImageView.class);
    target.imgRocketMain = Utils.findRequiredViewAsType(source, R.id.img_rocket_main, "field 'imgRocketMain'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arcProgress'", ArcProgress.class);
    target.tvPercents = Utils.findRequiredViewAsType(source, R.id.tv_percents, "field 'tvPercents'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // The four categories are bound as three parallel groups in the same order: progress bars,
    // then check images, then labels.
    target.prCacheGarbage = Utils.findRequiredViewAsType(source, R.id.pr_cache_garbage, "field 'prCacheGarbage'", ProgressBar.class);
    target.prAdvJunk = Utils.findRequiredViewAsType(source, R.id.pr_adv_junk, "field 'prAdvJunk'", ProgressBar.class);
    target.prReused = Utils.findRequiredViewAsType(source, R.id.pr_reused, "field 'prReused'", ProgressBar.class);
    target.prMemory = Utils.findRequiredViewAsType(source, R.id.pr_memory, "field 'prMemory'", ProgressBar.class);
    // This check image is named imgCacheGarbage, while the other three are named imgAdvJunk,
    // imgCheckReused and imgCheckMemory. The fragment's field names have to match these as
    // written.
    target.imgCacheGarbage = Utils.findRequiredViewAsType(source, R.id.check_cache_garbage, "field 'imgCacheGarbage'", ImageView.class);
    target.imgAdvJunk = Utils.findRequiredViewAsType(source, R.id.check_adv_junk, "field 'imgAdvJunk'", ImageView.class);
    target.imgCheckReused = Utils.findRequiredViewAsType(source, R.id.check_reused, "field 'imgCheckReused'", ImageView.class);
    target.imgCheckMemory = Utils.findRequiredViewAsType(source, R.id.check_memory, "field 'imgCheckMemory'", ImageView.class);
    target.tvCacheGarbage = Utils.findRequiredViewAsType(source, R.id.tv_cache_garbage, "field 'tvCacheGarbage'", TextView.class);
    target.tvAdvJunk = Utils.findRequiredViewAsType(source, R.id.tv_adv_junk, "field 'tvAdvJunk'", TextView.class);
    target.tvReused = Utils.findRequiredViewAsType(source, R.id.tv_reused, "field 'tvReused'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
    // Back is bound to the rl_back container, not to an image_back view as in the other fragments.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    // Debounced, so rapid taps call back once until the main thread re-enables clicks.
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
    // unbind works once; target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgCircleRocket = null;
    target.imgRocketMain = null;
    target.llBottom = null;
    target.arcProgress = null;
    target.tvPercents = null;
    target.tvSign = null;
    target.prCacheGarbage = null;
    target.prAdvJunk = null;
    target.prReused = null;
    target.prMemory = null;
    target.imgCacheGarbage = null;
    target.imgAdvJunk = null;
    target.imgCheckReused = null;
    target.imgCheckMemory = null;
    target.tvCacheGarbage = null;
    target.tvAdvJunk = null;
    target.tvReused = null;
    target.tvMemory = null;
    target.tvPackage = null;

    // The listener is detached first, so a late click cannot reach a fragment whose fields are
    // already null.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
