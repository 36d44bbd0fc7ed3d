/*
 * Connects BoostFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the fragment's fields, and attaches the rocket's click and touch listeners
 * and the back row's click listener. unbind reverses this, and calling it a second time throws.
 */
package com.galsatia.korov.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

public class BoostFragment_ViewBinding<T extends BoostFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listeners.
   */
  private View rocketView;

  private View backView;

  public BoostFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type.
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    // One lookup serves the imgRocket field and both boost overloads, so the click and touch
    // listeners sit on the same view.
    view = Utils.findRequiredView(source, R.id.img_rocket, "field 'imgRocket', method 'boost', and method 'boost'");
    target.imgRocket = Utils.castView(view, R.id.img_rocket, "field 'imgRocket'", ImageView.class);
    rocketView = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread runs its next
    // posted task, so a rapid double tap calls boost() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.boost();
      }
    });
    // The touch handler sees each event before the click listener. If boost(event) returns true,
    // the event is consumed and no click follows.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.boost(event);
      }
    });
    target.spine = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'spine'", ProgressBar.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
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
    // Read into a local so the null check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.tvSize = null;
    target.tvSign = null;
    target.rvApps = null;
    target.imgRocket = null;
    target.spine = null;
    target.tvProcessing = null;

    // Removing the listeners leaves the views with no reference back to the fragment.
    rocketView.setOnClickListener(null);
    rocketView.setOnTouchListener(null);
    rocketView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so a later unbind fails the check above and throws.
    this.target = null;
  }
}
