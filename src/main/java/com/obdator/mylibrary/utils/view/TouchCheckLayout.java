/*
 * A RelativeLayout that, on each touch event and before passing it on to its children, decides
 * whether its parent may intercept the gesture. It records x on down and blocks the parent by
 * default, lets it intercept once the finger has moved far enough left, and releases it on cancel.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obdator.mylibrary.utils.AppLog;

public class TouchCheckLayout extends RelativeLayout {

    public TouchCheckLayout(Context context) {
        super(context);
    }

    public TouchCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private float x1;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Blocking the parent from the first event keeps it from claiming the gesture
                    // before any move is measured.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    x1 = ev.getX();
                    AppLog.sout("最后ACTION_DOWN");
                    break;

                case MotionEvent.ACTION_MOVE:
                    float x2 = ev.getX();
                    if (x2 - x1 > 50)
                    {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        AppLog.sout("mrlout最后0false");
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        AppLog.sout("mrlout最后0true");
                    }
                    // This check runs after the first on every move and its request replaces the
                    // earlier one, so only a leftward move over 50 px frees the parent: x1 = 300,
                    // x2 = 240 gives 60 and allows interception, while a 60 px rightward move ends
                    // disallowed.
                    if (x1 - x2 > 50)
                    {
                        AppLog.sout("mrlout最后false");
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        AppLog.sout("mrlout最后true");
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
}
