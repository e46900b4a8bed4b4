/*
 * A ViewPager whose finger swiping stays off until setScrollable(true), while setCurrentItem still
 * changes pages. Every touch it handles asks its parent not to intercept, whether or not swiping
 * is on. At construction it swaps the pager's private mScroller, by reflection, for a scroller
 * that forces every scroll duration to 0, so smooth page changes jump straight to the target.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * 可控制是否允许滑动
 * 控制viewpager滑动速度
 */
public class ViewPagerFixed extends ViewPager {

    /**
     * False by default, so touches are ignored until setScrollable(true).
     */
    private boolean isScrollable = false;

    public ViewPagerFixed(Context context) {
        super(context);
        setViewPagerScrollSpeed(this);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScrollSpeed(this);
    }

    public void setScrollable(boolean scrollable) {
        isScrollable = scrollable;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs before the scrollable check, so even a locked pager keeps the parent from taking
        // the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (isScrollable) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the event unconsumed, so the pager does not swipe.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        if (isScrollable) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * 设置ViewPager的滚动速度
     */
    private void setViewPagerScrollSpeed(ViewPagerFixed viewPager) {
        // If the field is absent or cannot be set, the exception is swallowed and ViewPager keeps
        // its own scroller with normal durations.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller mScroller =
                    new FixedSpeedScroller(viewPager.getContext());
            scroller.set(viewPager, mScroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    private class FixedSpeedScroller extends Scroller {
        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator,
                                  boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        //设置Viewpager滑动速度
        private int mDuration = 0;

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // The requested duration is replaced by mDuration, 0, so a 1080 px page change
            // completes on the next scroll update instead of animating.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }



}
