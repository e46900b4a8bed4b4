package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows an icon given as its text.
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
