/*
 * Wires a RateFragment's layout to its methods. Taps on btn_later, btn_rate and the view with id
 * parent call onLaterClick, onRateClick and onOutDialogClicked through debounced listeners. No
 * fragment field is set, so unbind only detaches these three listeners and forgets the target;
 * calling it twice throws.
 */
package com.galsatia.korov.android.ui.fragment.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds the rate prompt's two buttons and the area outside its box; unbind detaches them.
 */
public class RateFragment_ViewBinding<T extends RateFragment> implements Unbinder {
  protected T target;

  private View onLaterClickView;

  private View onRateClickView;

  private View onOutDialogClickedView;

  public RateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the method, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onLaterClick'");
    onLaterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onRateClick'");
    onRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onOutDialogClicked'");
    onOutDialogClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOutDialogClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed so that a tap after unbind no longer reaches the fragment.
    onLaterClickView.setOnClickListener(null);
    onLaterClickView = null;
    onRateClickView.setOnClickListener(null);
    onRateClickView = null;
    onOutDialogClickedView.setOnClickListener(null);
    onOutDialogClickedView = null;

    this.target = null;
  }
}
