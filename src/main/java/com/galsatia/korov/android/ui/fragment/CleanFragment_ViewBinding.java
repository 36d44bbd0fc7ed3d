/*
 * Connects CleanFragment to its inflated layout. The constructor looks up every bound view by id
 * in source, writes it into the fragment's fields, and attaches listeners for the clean button's
 * click and touch, the four section header rows and the back row. Each view with a listener is
 * also kept in a private field so unbind can detach it. unbind nulls the fragment's view fields,
 * removes the listeners, then clears target, so calling it twice throws IllegalStateException.
 */
package com.galsatia.korov.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * The type parameter lets one binding serve CleanFragment and any subclass.
 */
public class CleanFragment_ViewBinding<T extends CleanFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the binding as already cleared.
   */
  protected T target;

  /**
   * Views that carry listeners, kept only so unbind can detach them.
   */
  private View cleanView;

  private View logFilesView;

  private View temporaryAppsView;

  private View deprecatedAppsView;

  private View cacheGarbageView;

  private View backView;

  /**
   * Runs on an inflated layout. A missing id or a wrong view type throws IllegalStateException
   * carrying the description string, which names the affected field or method.
   */
  public CleanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
    // imgClean carries both a click and a touch listener. The touch handler sees each event first,
    // and an event it consumes never becomes a click.
    view = Utils.findRequiredView(source, R.id.img_clean, "field 'imgClean', method 'cleanCache', and method 'boost'");
    target.imgClean = Utils.castView(view, R.id.img_clean, "field 'imgClean'", ImageView.class);
    cleanView = view;
    // Debounced: a click that arrives before the main thread's next posted task is dropped, so one
    // quick double tap calls cleanCache once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanCache();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.boost(event);
      }
    });
    // Each header row is bound both as a field and as a click target. Its click calls the
    // section's toggle, which ignores clicks until the scan has finished.
    view = Utils.findRequiredView(source, R.id.ll_log_files_, "field 'llFiles' and method 'logFiles'");
    target.llFiles = Utils.castView(view, R.id.ll_log_files_, "field 'llFiles'", LinearLayout.class);
    logFilesView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logFiles();
      }
    });
    // Same pattern for the temporary section, calling temporartApps by that exact name.
    view = Utils.findRequiredView(source, R.id.ll_temporary_apps_, "field 'llTemporaryApps' and method 'temporartApps'");
    target.llTemporaryApps = Utils.castView(view, R.id.ll_temporary_apps_, "field 'llTemporaryApps'", LinearLayout.class);
    temporaryAppsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.temporartApps();
      }
    });
    // Same pattern for the deprecated section.
    view = Utils.findRequiredView(source, R.id.ll_deprecated_app_, "field 'llDeprecatedApps' and method 'deprecatedApps'");
    target.llDeprecatedApps = Utils.castView(view, R.id.ll_deprecated_app_, "field 'llDeprecatedApps'", LinearLayout.class);
    deprecatedAppsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deprecatedApps();
      }
    });
    // Same pattern for the cache section.
    view = Utils.findRequiredView(source, R.id.ll_cache_garbage_, "field 'llCacheGarbage' and method 'cacheGarbage'");
    target.llCacheGarbage = Utils.castView(view, R.id.ll_cache_garbage_, "field 'llCacheGarbage'", LinearLayout.class);
    cacheGarbageView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cacheGarbage();
      }
    });
    // Plain lookups for each section's label, spinner, check icon and list. These views carry no
    // listeners, so no private view fields are kept for them.
    target.tvCacheGarbage = Utils.findRequiredViewAsType(source, R.id.tv_cache_garbage, "field 'tvCacheGarbage'", TextView.class);
    target.prCacheGarbage = Utils.findRequiredViewAsType(source, R.id.pr_cache_garbage, "field 'prCacheGarbage'", ProgressBar.class);
    target.imgCacheGarbage = Utils.findRequiredViewAsType(source, R.id.check_cache_garbage, "field 'imgCacheGarbage'", ImageView.class);
    target.rvCacheApps = Utils.findRequiredViewAsType(source, R.id.rv_apps_cache, "field 'rvCacheApps'", RecyclerView.class);
    target.tvDepracetedApps = Utils.findRequiredViewAsType(source, R.id.tv_deprecated_apps, "field 'tvDepracetedApps'", TextView.class);
    target.prDepracetedApps = Utils.findRequiredViewAsType(source, R.id.pr_deprecated_apps, "field 'prDepracetedApps'", ProgressBar.class);
    target.imgDepracetedApps = Utils.findRequiredViewAsType(source, R.id.check_deprecated_apps, "field 'imgDepracetedApps'", ImageView.class);
    target.rvDepracetedApps = Utils.findRequiredViewAsType(source, R.id.rv_deprecated_apps, "field 'rvDepracetedApps'", RecyclerView.class);
    target.tvTemporarryFiles = Utils.findRequiredViewAsType(source, R.id.tv_temporary_apps, "field 'tvTemporarryFiles'", TextView.class);
    target.prTemporarryFiles = Utils.findRequiredViewAsType(source, R.id.pr_temporary_apps, "field 'prTemporarryFiles'", ProgressBar.class);
    target.imgTemporarryFiles = Utils.findRequiredViewAsType(source, R.id.check_temporary_apps, "field 'imgTemporarryFiles'", ImageView.class);
    target.rvTemporarryFiles = Utils.findRequiredViewAsType(source, R.id.rv_temporary_apps, "field 'rvTemporarryFiles'", RecyclerView.class);
    target.tvLogFiles = Utils.findRequiredViewAsType(source, R.id.tv_log_files, "field 'tvLogFiles'", TextView.class);
    target.prLogFiles = Utils.findRequiredViewAsType(source, R.id.pr_log_files, "field 'prLogFiles'", ProgressBar.class);
    target.imgLogFiles = Utils.findRequiredViewAsType(source, R.id.check_log_files, "field 'imgLogFiles'", ImageView.class);
    target.rvLogFiles = Utils.findRequiredViewAsType(source, R.id.rv_log_files, "field 'rvLogFiles'", RecyclerView.class);
    // The four arrow icons are bound as fields only, and the fragment changes their drawables
    // itself.
    target.imgBotLog = Utils.findRequiredViewAsType(source, R.id.img_bot_log_files, "field 'imgBotLog'", ImageView.class);
    target.imgBotTemporary = Utils.findRequiredViewAsType(source, R.id.img_bot_temporary_files, "field 'imgBotTemporary'", ImageView.class);
    target.imgBotDeprecated = Utils.findRequiredViewAsType(source, R.id.img_bot_deprecated, "field 'imgBotDeprecated'", ImageView.class);
    target.imgBotCache = Utils.findRequiredViewAsType(source, R.id.img_bot_cache, "field 'imgBotCache'", ImageView.class);
    // The back row is a click target only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the view tree from the fragment once its view is gone.
    target.tvSize = null;
    target.tvSign = null;
    target.tvProcessing = null;
    target.tvPackage = null;
    target.imgClean = null;
    target.llFiles = null;
    target.llTemporaryApps = null;
    target.llDeprecatedApps = null;
    target.llCacheGarbage = null;
    target.tvCacheGarbage = null;
    target.prCacheGarbage = null;
    target.imgCacheGarbage = null;
    target.rvCacheApps = null;
    target.tvDepracetedApps = null;
    target.prDepracetedApps = null;
    target.imgDepracetedApps = null;
    target.rvDepracetedApps = null;
    target.tvTemporarryFiles = null;
    target.prTemporarryFiles = null;
    target.imgTemporarryFiles = null;
    target.rvTemporarryFiles = null;
    target.tvLogFiles = null;
    target.prLogFiles = null;
    target.imgLogFiles = null;
    target.rvLogFiles = null;
    target.imgBotLog = null;
    target.imgBotTemporary = null;
    target.imgBotDeprecated = null;
    target.imgBotCache = null;

    // The touch listener is removed as well, since this view holds both listeners.
    cleanView.setOnClickListener(null);
    cleanView.setOnTouchListener(null);
    cleanView = null;
    // Each saved view drops its listener, so no view keeps the fragment reachable.
    logFilesView.setOnClickListener(null);
    logFilesView = null;
    temporaryAppsView.setOnClickListener(null);
    temporaryAppsView = null;
    deprecatedAppsView.setOnClickListener(null);
    deprecatedAppsView = null;
    cacheGarbageView.setOnClickListener(null);
    cacheGarbageView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a second unbind fails the check above and throws.
    this.target = null;
  }
}
