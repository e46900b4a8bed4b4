/*
 * Puts a single row holding the caller's empty view in place of the inner adapter's rows while
 * that adapter reports zero items and an empty view has been set; otherwise each call passes
 * through to the inner adapter. The one check in isEmpty decides the count, the view type and
 * whether binding is forwarded, so all three switch together.
 */
package com.obdator.mylibrary.utils.utils.recycle.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps an adapter and shows the empty view as the only row while the adapter has no items.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept apart from the inner adapter's view types; an inner type equal to it would be built as
     * the empty view.
     */
    private static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private View emptyView;

    @SuppressWarnings("unchecked")
    public EmptyWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        innerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    private boolean isEmpty() {
        return emptyView != null && innerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            // A view can have only one parent, so the empty view is taken off any earlier parent
            // before a new holder wraps it.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : innerAdapter.getItemCount();
    }
}
