/*
 * Binds TopAppsFragment's views. The constructor looks up the list, the progress bar and the
 * empty-message view by id into the fragment's fields, and routes clicks on the action bar to
 * back() through a DebouncingOnClickListener. unbind reverses this by clearing the fields and the
 * click listener; calling it a second time throws IllegalStateException.
 */
package com.galsatia.korov.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

public class TopAppsFragment_ViewBinding<T extends TopAppsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  public TopAppsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.appsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_apps, "field 'appsRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.noAppsTextView = Utils.findRequiredViewAsType(source, R.id.txt_no_apps, "field 'noAppsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_action_bar, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appsRecyclerView = null;
    target.progressBar = null;
    target.noAppsTextView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
