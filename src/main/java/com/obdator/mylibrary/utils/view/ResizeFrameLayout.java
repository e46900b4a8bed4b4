package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat screen's root, resized with the window when the keyboard opens.
 */
public class ResizeFrameLayout extends FrameLayout {

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
