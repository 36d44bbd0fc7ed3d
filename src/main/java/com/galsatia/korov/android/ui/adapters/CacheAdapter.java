/*
 * Shows AppCacheInfo rows in a RecyclerView, each with an icon, a name, a formatted size and a
 * check mark that toggles selection on tap. onCreateViewHolder picks a layout by cleanMode and
 * onBindViewHolder hands the row's item to ApplicationViewHolder.bind. The row's click handler
 * flips the item's selected flag, keeps selectedTotal in step and reports to the
 * SelectionListener. The add and remove methods edit the same list at index 0 and notify the
 * RecyclerView of each single-row change.
 */
package com.galsatia.korov.android.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.cache.AppCacheInfo;

import java.util.ArrayList;
import java.util.List;

public class CacheAdapter extends RecyclerView.Adapter<CacheAdapter.ApplicationViewHolder> {

    /**
     * The constructor swaps in the caller's list itself, not a copy, and getItems hands out that
     * same list, so edits made through it skip the row notifications that the add and remove
     * methods send.
     */
    private List<AppCacheInfo> items = new ArrayList<>();
    private SelectionListener listener;
    /**
     * Read on every bind: true shows cacheSize, false shows totalSize.
     */
    public boolean showCacheSize = true;
    /**
     * Read only when a holder is created, so changing it affects only holders created afterwards;
     * existing ones keep their layout.
     */
    public boolean cleanMode = false;
    /**
     * Running sum of cacheSize over rows selected by tap, changed only by the click handler and
     * only while a listener is set. Example: selecting rows of 10,000 and 2,500 gives 12,500, and
     * deselecting the first leaves 2,500.
     */
    public long selectedTotal = 0l;

    public CacheAdapter(List<AppCacheInfo> items) {
        this.items = items;
    }

    @Override
    public ApplicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createApplicationViewHolder(parent, viewType);
    }

    public ApplicationViewHolder createApplicationViewHolder(ViewGroup parent, int viewType) {
        ApplicationViewHolder holder;

        if (cleanMode) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app_clean, parent, false);
            holder = new ApplicationViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_app, parent, false);
            holder = new ApplicationViewHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ApplicationViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    public void bindViewHolder(ApplicationViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * Duplicates are judged by List.contains, so by AppCacheInfo's equals. Returns true after
     * inserting at the top, and false with no notification when an equal item is already listed.
     */
    public boolean addApplication(AppCacheInfo appInfo) {
        boolean isNew = false;
        if (!items.contains(appInfo)) {
            items.add(0, appInfo);
            notifyItemInserted(0);
            isNew = true;
        }
        return isNew;
    }

    public List<AppCacheInfo> getItems() {
        return items;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class ApplicationViewHolder extends RecyclerView.ViewHolder {

        protected
        @BindView
        ImageView iconImageView;
        protected
        @BindView
        TextView titleTextView;
        protected
        @BindView
        TextView sizeTextView;
        protected
        @BindView
        ImageView imgCheck;
        public
        @BindView
        LinearLayout parent;

        protected AppCacheInfo appInfo;

        public ApplicationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets the icon, check mark, title and size on every bind, so a recycled holder shows
         * nothing left over from its last row; a null icon falls back to the platform's default
         * app icon.
         */
        public void bind(final AppCacheInfo info, final int position) {
            this.appInfo = info;
            if (info.icon != null) {
                iconImageView.setImageDrawable(info.icon);
            } else {
                iconImageView.setImageResource(android.R.mipmap.sym_def_app_icon);
            }

            if (this.appInfo.selected) {
                imgCheck.setImageResource(R.drawable.check_on);
            } else {
                imgCheck.setImageResource(R.drawable.check_off);
            }

            String text = info.appName;
            // appName must be non-null. Names longer than 27 characters become their first 24 plus
            // "...", so a 30-character name shows as 27 characters, while a 27-character name is
            // left whole.
            if (text.length() > 27) {
                text = text.substring(0, 24) + "...";
            }

            titleTextView.setText(text);
            if (showCacheSize) {
                sizeTextView.setText(Formatter.formatFileSize(itemView.getContext(), info.cacheSize));
            } else {
                sizeTextView.setText(Formatter.formatFileSize(itemView.getContext(), info.totalSize));
            }

            // Each bind replaces the click listener. It toggles the flag and icon in place without
            // a rebind, and passes on the position given to this bind.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!appInfo.selected) {
                        imgCheck.setImageResource(R.drawable.check_on);
                        appInfo.selected = true;
                    } else {
                        imgCheck.setImageResource(R.drawable.check_off);
                        appInfo.selected = false;
                    }

                    // The total uses cacheSize even while showCacheSize is false and the row
                    // displays totalSize.
                    if (listener != null) {
                        if (!appInfo.selected) {
                            selectedTotal -= appInfo.cacheSize;
                        } else {
                            selectedTotal += appInfo.cacheSize;
                        }

                        if (listener != null) {
                            listener.onSelectionChanged(appInfo, appInfo.selected, position);
                        }
                    }
                }
            });
        }

    }

    public interface SelectionListener {

        void onSelectionChanged(AppCacheInfo info, boolean selected, int position);
    }

    // Returns true when there was nothing left to remove.
    public boolean removeTopItem() {
        // Emptiness is checked first because List.remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        boolean isEmpty = false;
        if (items.isEmpty()) {
            isEmpty = true;
        } else {
            items.remove(0);
            notifyItemRemoved(0);
        }
        return isEmpty;
    }

    /**
     * Never removes the last item: a list of 2 drops to 1, and a list of 1 or 0 is left as it is.
     */
    public void removeTopIfAtLeastTwo() {
        if (items.size() >= 2) {
            items.remove(0);
            notifyItemRemoved(0);
        }
    }

    /**
     * Removes the top row only when at least two would remain: 3 becomes 2, while 2 or fewer stay
     * as they are.
     */
    public void removeTopIfAtLeastThree() {
        if (items.size() >= 3) {
            items.remove(0);
            notifyItemRemoved(0);
        }
    }
}
