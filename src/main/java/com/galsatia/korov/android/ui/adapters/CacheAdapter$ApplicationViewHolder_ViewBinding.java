/*
 * Binds one app row's icon, title, size, check mark and row container onto a CacheAdapter view
 * holder, and clears them in unbind. The holder's fields are usable only between construction and
 * unbind.
 */
package com.galsatia.korov.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsatia.korov.android.R;

/**
 * Binds an app row's icon, name, size, check mark and row; unbind clears them.
 */
public class CacheAdapter$ApplicationViewHolder_ViewBinding<T extends CacheAdapter.ApplicationViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws when its id is missing from the row layout or the view has another type, so
   * a mismatched row layout fails at binding time.
   */
  public CacheAdapter$ApplicationViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'sizeTextView'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; target is nulled at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImageView = null;
    target.titleTextView = null;
    target.sizeTextView = null;
    target.imgCheck = null;
    target.parent = null;

    this.target = null;
  }
}
