/*
 * Resizes the first child of an activity's content frame on each global layout. When more than a
 * quarter of the root view is hidden below the visible frame, the child's height is cut to the
 * visible bottom; otherwise it goes back to MATCH_PARENT.
 */
package com.obdator.mylibrary.utils.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen activity's content above the soft keyboard: the content's height follows
 * the visible part of the window.
 */
public final class SoftHideKeyBoardUtil {

    private final View content;
    private final FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        // The layout listener holds the only reference to this helper, so the helper lives as long
        // as the view tree.
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        // Skipping an unchanged height stops the requestLayout below from starting an endless
        // chain of layout passes; 0 means no frame yet.
        if (usableHeight == usableHeightPrevious || usableHeight == 0) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int keyboard = fullHeight - usableHeight;
        // Example: with a root of 2000 and a bottom of 1200, the hidden part is 800, over 500, so
        // the height becomes 1200; with a bottom of 1900, the hidden 100 restores MATCH_PARENT.
        params.height = keyboard > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
