/*
 * Fills RocketFragment's rocket container, smoke image and optimize label, and wires the back
 * image to its back method. The back view is kept so unbind can remove that listener after it
 * clears the fragment's three fields. unbind may run only once.
 */
package com.galsatia.korov.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds RocketFragment's rocket, smoke and title views and its back control; unbind clears them.
 */
public class RocketFragment_ViewBinding<T extends RocketFragment> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Each lookup throws when its id is absent from source or the view is of another class.
   */
  public RocketFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llRocket = Utils.findRequiredViewAsType(source, R.id.linear_layout_rocket, "field 'llRocket'", LinearLayout.class);
    target.imgSmoke = Utils.findRequiredViewAsType(source, R.id.image_smoke, "field 'imgSmoke'", ImageView.class);
    target.tvOptimize = Utils.findRequiredViewAsType(source, R.id.text_view_optimize, "field 'tvOptimize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'back'");
    backView = view;
    // Debounced, so several quick taps call back only once until the main thread re-enables
    // clicks.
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
    // A repeat unbind throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRocket = null;
    target.imgSmoke = null;
    target.tvOptimize = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
