/*
 * Wires DialogPermission to its inflated layout. The constructor finds views by id, stores
 * txt_message into the fragment's tvPermission, and routes clicks on btn_later, btn_rate and
 * parent to onLaterClick, onRateClick and onOutDialogClicked. The clickable views are kept so that
 * unbind() can detach their listeners and clear every reference. unbind() works once; a second
 * call throws IllegalStateException.
 */
package com.galsatia.korov.android.ui.fragment.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

public class DialogPermission_ViewBinding<T extends DialogPermission> implements Unbinder
{
  protected T target;

  private View laterButton;

  private View rateButton;

  private View parentView;

  public DialogPermission_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // Throws when the id is absent from source; the quoted text names the member in that error.
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'tvPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_later, "method 'onLaterClick'");
    laterButton = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not remove
    // the fragment and post its event twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onRateClick'");
    rateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onOutDialogClicked'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onOutDialogClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPermission = null;

    laterButton.setOnClickListener(null);
    laterButton = null;
    rateButton.setOnClickListener(null);
    rateButton = null;
    parentView.setOnClickListener(null);
    parentView = null;

    // Clearing target last is what makes a second unbind() fail at the null check above.
    this.target = null;
  }
}
