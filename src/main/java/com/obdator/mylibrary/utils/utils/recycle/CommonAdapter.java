/*
 * A RecyclerView adapter that inflates every row from one layout through
 * ViewHolder.createViewHolder. Each bind passes the item at that position to the subclass's
 * convert.
 */
package com.obdator.mylibrary.utils.utils.recycle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdator.mylibrary.utils.utils.recycle.base.ViewHolder;

import java.util.List;

/**
 * A list adapter over one row layout and a list: convert fills a row from its item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final Context mContext;
    protected final int mLayoutId;
    /**
     * The caller's list is held by reference, so edits to it show in the list after the matching
     * notify call.
     */
    protected final List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; each row uses the same layout.
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so onBindViewHolder is never called on it.
        return mDatas == null ? 0 : mDatas.size();
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
