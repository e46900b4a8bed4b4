/*
 * Registers a global layout listener on an activity's decor view as soon as attach is called. On
 * each layout pass it measures the keyboard as the part of the window hidden below the visible
 * frame. If moveWithTranslation was chosen, it shifts the content up by that height. It calls the
 * listener's onOpen or onClose only when the open state flips. The builder calls can follow
 * attach, and detach must be called to stop watching.
 */
package com.obdator.mylibrary.utils.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: tells the listener when it opens and
 * closes, and with moveWithTranslation lifts the content by the keyboard's height while open.
 */
public class MySoftInputHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View root;
    private final View content;
    private boolean moveWithTranslation;
    private OnSoftInputListener listener;
    private boolean open;

    private MySoftInputHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
        content = activity.findViewById(android.R.id.content);
        // Registering here means watching starts inside attach, before the builder calls, and
        // lasts until detach.
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static MySoftInputHelper attach(Activity activity) {
        return new MySoftInputHelper(activity);
    }

    public MySoftInputHelper moveWithTranslation() {
        moveWithTranslation = true;
        return this;
    }

    public MySoftInputHelper listener(OnSoftInputListener listener) {
        this.listener = listener;
        return this;
    }

    public void detach() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (moveWithTranslation) {
            // Clears the lift, so the content is not left shifted once the helper stops watching.
            content.setTranslationY(0);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: with a root height of 2000 and visible.bottom of 1200, keyboard is 800, which
        // is over 2000/4 = 500, so the keyboard counts as open; a 100-pixel bottom bar stays under
        // the quarter and reads as closed.
        int keyboard = root.getHeight() - visible.bottom;
        boolean nowOpen = keyboard > root.getHeight() / 4;
        if (moveWithTranslation) {
            // Set on every pass, not only when the state flips, so the content follows changes in
            // keyboard height while it stays open.
            content.setTranslationY(nowOpen ? -keyboard : 0);
        }
        // open starts false, so a first layout with no keyboard fires nothing.
        if (nowOpen != open) {
            open = nowOpen;
            if (listener != null) {
                if (open) {
                    listener.onOpen();
                } else {
                    listener.onClose();
                }
            }
        }
    }

    public interface OnSoftInputListener {
        void onOpen();

        void onClose();
    }
}
