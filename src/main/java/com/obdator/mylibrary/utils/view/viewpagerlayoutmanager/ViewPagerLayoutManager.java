/*
 * Lays items out vertically and uses a PagerSnapHelper so each scroll settles on one item.
 * Attaching to a RecyclerView adds the snap helper and a child attach listener. The first attached
 * child, with nothing selected yet, reports onInitComplete, and each detached child reports
 * onPageRelease with the direction of the last scroll step. When scrolling stops, the snapped item
 * goes to onPageSelected if it differs from the last one and is the only child.
 */
package com.obdator.mylibrary.utils.view.viewpagerlayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that moves one full-screen item at a time and reports the pages to its
 * listener: the first laid out, each one left, and each one settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /**
     * The dy of the latest scroll step; zero or more means moving toward later items, which
     * onPageRelease gets as isNext.
     */
    private int drift;
    /**
     * -1 until a page is selected, so the first settled page differs from it and gets reported.
     */
    private int selected = -1;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    if (listener != null && getChildCount() == 1 && selected == -1) {
                        listener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (listener != null) {
                        listener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null && listener != null) {
                int position = getPosition(snap);
                // With full-screen items, a single child means the list has settled on one page;
                // for 5 items, position 0 gives isBottom false and position 4 true.
                if (position != selected && getChildCount() == 1) {
                    selected = position;
                    listener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
