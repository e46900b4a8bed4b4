package com.obdator.mylibrary.utils.view.viewpagerlayoutmanager;

/**
 * Told when the first page is laid out, when a page is left and when one settles.
 */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
