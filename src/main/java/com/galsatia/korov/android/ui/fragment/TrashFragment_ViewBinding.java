/*
 * Connects a TrashFragment to its layout. The constructor fills the fragment's parent and tvSize
 * fields from the source view and routes taps on rl_back to back(). unbind clears those fields and
 * detaches that listener, and throws if it was already called.
 */
package com.galsatia.korov.android.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds TrashFragment's drop area, its size text and its back control; unbind clears them.
 */
public class TrashFragment_ViewBinding<T extends TrashFragment> implements Unbinder {
  /**
   * Cleared by unbind, which checks it for null to detect a second call.
   */
  protected T target;

  private View backView;

  public TrashFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    // The back control is not a fragment field, so backView keeps it for unbind to detach.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tvSize = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
