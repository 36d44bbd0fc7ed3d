/*
 * Connects a TaskFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields and attaches debounced click listeners that call
 * sizeSort, nameSort and back. unbind undoes all of this. The three clickable views are also kept
 * in fields of this class, so unbind can detach their listeners after the fragment's fields are
 * cleared. unbind works once after construction; a second call throws.
 */
package com.galsatia.korov.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds TaskFragment's list, its sort headers (a tap sorts by that column) and its buttons; unbind
 * clears them.
 */
public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on this to refuse a second call.
   */
  protected T target;

  private View sizeSortView;

  private View nameSortView;

  private View backView;

  public TaskFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the layout lacks the id. A renamed view therefore
    // fails at binding time rather than as a null later on.
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rv_apps, "field 'rvApps'", RecyclerView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.spine = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'spine'", ProgressBar.class);
    target.speedUp = Utils.findRequiredViewAsType(source, R.id.btn_speed_up, "field 'speedUp'", Button.class);
    // tv_size is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_size, "field 'tvSize' and method 'sizeSort'");
    target.tvSize = Utils.castView(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    sizeSortView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap sorts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sizeSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvNameE' and method 'nameSort'");
    target.tvNameE = Utils.castView(view, R.id.tv_name, "field 'tvNameE'", TextView.class);
    nameSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nameSort();
      }
    });
    // rl_back only carries a click; no fragment field holds it.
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

    target.rvApps = null;
    target.llSort = null;
    target.spine = null;
    target.speedUp = null;
    target.tvSize = null;
    target.tvNameE = null;

    // Listeners are removed before the references are dropped; otherwise a tap after unbind would
    // still call into the fragment.
    sizeSortView.setOnClickListener(null);
    sizeSortView = null;
    nameSortView.setOnClickListener(null);
    nameSortView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
