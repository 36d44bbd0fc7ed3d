// Stand-in for the support library's RecyclerView: a plain vertical list that creates and binds one
// holder per item of its adapter, for the adapter's view types, and lays its rows out again on each
// of the adapter's notifications, and when it is measured with a number of rows that its adapter no
// longer has.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
  private Adapter adapter;

  public RecyclerView(Context context) { this(context, null); }

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setLayoutManager(LayoutManager layout) {
  }

  public void setItemAnimator(ItemAnimator animator) {
  }

  public void setHasFixedSize(boolean hasFixedSize) {
  }

  /** Every row is laid out, so there is nothing to scroll to. */
  public void scrollToPosition(int position) {
  }

  public void setAdapter(Adapter adapter) {
    if (this.adapter != null) this.adapter.recyclerView = null;
    this.adapter = adapter;
    if (adapter != null) adapter.recyclerView = this;
    refresh();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (adapter != null && adapter.getItemCount() != getChildCount()) refresh();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @SuppressWarnings("unchecked")
  void refresh() {
    removeAllViews();
    if (adapter == null) return;
    for (int position = 0; position < adapter.getItemCount(); position++) {
      ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
      adapter.onBindViewHolder(holder, position);
      addView(holder.itemView);
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    RecyclerView recyclerView;

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) { return 0; }

    public final void notifyDataSetChanged() {
      if (recyclerView != null) recyclerView.refresh();
    }

    public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

    public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
  }

  public abstract static class ViewHolder {
    public final View itemView;

    public ViewHolder(View itemView) { this.itemView = itemView; }
  }

  public abstract static class LayoutManager {
  }

  public abstract static class ItemAnimator {
  }
}
