/*
 * A ViewPager that, on each move, tells its parent whether it may intercept, based on the current
 * page and the horizontal distance from the down point. On down it blocks the parent and records
 * x. On move, the first page lets the parent intercept, the last page lets it intercept only for a
 * leftward move over 50 px, and middle pages keep it blocked; cancel releases the parent. The
 * event then always continues to normal ViewPager handling. At construction a zero-duration
 * scroller is swapped in by reflection.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.obdator.mylibrary.utils.AppLog;

import java.lang.reflect.Field;

/**
 * 根据当前页和滑动方向决定是否让父布局拦截touch事件
 * 控制viewpager滑动速度
 */
public class ViewPagerMainFragment extends ViewPager {


    public ViewPagerMainFragment(Context context) {
        super(context);
        setViewPagerScrollSpeed(this);
    }

    public ViewPagerMainFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScrollSpeed(this);
    }

    private float x1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                x1 = ev.getX();
                AppLog.sout("最后ACTION_DOWN");
                break;

            case MotionEvent.ACTION_MOVE:
                int currentItem = this.getCurrentItem();
                float x2 = ev.getX();
                // Both branches pass false, so on the first page the parent may intercept whatever
                // the direction.
                if (currentItem == 0) {//第一页
                    if (x2 - x1 > 50) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        AppLog.sout("最后0false");
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        AppLog.sout("最后0true");
                    }
                } else if (currentItem == this.getAdapter().getCount() - 1) {//最后一页
                    // Example: on the last of three pages, down at x = 400 and a move to 330 gives
                    // 70 > 50, so the parent may take the gesture.
                    if (x1 - x2 > 50)
                    {
                        AppLog.sout("最后false");
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        AppLog.sout("最后true");
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    AppLog.sout("最后  子类处理");
                    // Middle pages keep the gesture, so swipes in either direction turn pages
                    // here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                AppLog.sout("最后ACTION_CANCEL");
                break;
        }
        return super.dispatchTouchEvent(ev);
    }



    /**
     * 设置ViewPager的滚动速度
     */
    private void setViewPagerScrollSpeed(ViewPagerMainFragment viewPager) {
        // Failures are swallowed, leaving the default scroller and its normal animation time.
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
            // mDuration is 0, so every page change, smooth or not, finishes on the first scroll
            // update.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }


}
