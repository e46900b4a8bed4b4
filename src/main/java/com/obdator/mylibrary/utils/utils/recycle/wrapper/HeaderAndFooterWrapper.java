/*
 * Appends the added footer views as extra rows after the inner adapter's items and passes every
 * other position and type through to it. A footer's view type encodes its index, so
 * onCreateViewHolder finds the view from the type alone. The count, the types and the binding all
 * derive from the inner count, read afresh on each call.
 */
package com.obdator.mylibrary.utils.utils.recycle.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and adds footer views after its items.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private final List<View> footViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        innerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    public void addFootView(View view) {
        footViews.add(view);
    }

    private int realCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= realCount()) {
            // The footer's index is added to the base: with 5 items and 2 footers, position 6 gets
            // type 200001 and so footViews.get(1).
            return BASE_ITEM_TYPE_FOOTER + position - realCount();
        }
        return innerAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types in the footer range are footers; an inner type that fell in it would be taken
        // for one.
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType < BASE_ITEM_TYPE_FOOTER + footViews.size()) {
            View footer = footViews.get(viewType - BASE_ITEM_TYPE_FOOTER);
            // Detached first because a view may have one parent only.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < realCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return realCount() + footViews.size();
    }
}
