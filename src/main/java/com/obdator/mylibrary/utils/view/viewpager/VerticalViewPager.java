/*
 * Swaps each touch's x and y, scaled to the other axis, before the horizontal pager handles it,
 * and a page transformer turns the horizontal slide into a vertical one.
 */
package com.obdator.mylibrary.utils.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: touches are turned a quarter round before the pager sees
 * them, and the pages slide vertically.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, (page, position) -> {
            // Cancels the pager's sideways offset; the next line moves the page down by position
            // heights instead.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // On 1080 by 1920, a touch at (0, 1920) becomes (1080, 0), so a downward drag reads as a
        // drag to the right.
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapped back, since a touch that is not intercepted goes on to the pages with its real
        // position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
