/*
 * A ViewPager with two switches, swiping and blanket interception, plus a leftward swipe that
 * opens a DrawerLayout's end drawer. dispatchTouchEvent sees every gesture before normal handling:
 * it stores the down point and, on up, opens the drawer given by setScrollview when canOpen is
 * true and isopen is false. The caller must keep isopen in step through setopen, since this class
 * only ever sets it to true.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.obdator.mylibrary.utils.AppLog;

/**
 * 可控制是否允许滑动、是否拦截touch事件
 * 向左滑动时打开右侧抽屉
 */
public class ViewPagerMain extends ViewPager {

    private boolean isScrollable = false;
    private boolean interceptable = false;

    public ViewPagerMain(Context context) {
        super(context);
    }

    public ViewPagerMain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean viewpagerScrollable) {
        isScrollable = viewpagerScrollable;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (isScrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setInterceptable(boolean interceptable) {
        this.interceptable = interceptable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When interceptable is set, every event is taken from the children and goes to
        // onTouchEvent, which still swipes only if isScrollable is true.
        if (interceptable) {
            return true;
        }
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
     * canOpen and isopen both default to false, so no drawer opens until setcanOpen(true) is
     * called and a drawer is supplied.
     */
    private float x1, y1;
    private boolean canOpen;
    private boolean isopen;
    private DrawerLayout scrollview;

    public void setScrollview(DrawerLayout scrollview) {
        this.scrollview = scrollview;
    }

    public void setopen(boolean isopen) {
        this.isopen = isopen;
    }

    public void setcanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                AppLog.sout("ViewPagerMainondispatchTouchEvent最后ACTION_CANCEL最后ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:

                AppLog.sout("ViewPagerMainondispatchTouchEvent最后ACTION_UP");
                if (canOpen) {
                    float x2 = event.getX();
                    float y2 = event.getY();
                    // Needs more than 100 px of leftward travel and under 100 px of vertical
                    // drift: down at (500, 300) and up at (350, 340) give 150 and 40, so the
                    // drawer opens.
                    if ((x1 - x2) > 100 && Math.abs(y1 - y2) < 100) {
                        if (scrollview != null && !isopen) {
                            scrollview.openDrawer(Gravity.END);
                            isopen = true;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                AppLog.sout("ViewPagerMainondispatchTouchEvent最后ACTION_CANCEL");
                break;

        }
        // The event always continues to normal dispatch, so the same gesture may also move pages.
        return super.dispatchTouchEvent(event);
    }


}
