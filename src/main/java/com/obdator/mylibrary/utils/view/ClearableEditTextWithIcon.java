/*
 * Shows a small grey circle as a clear icon in the end slot while the field holds text and is
 * enabled, and empties the field when a finger lifts over it. Every text change, the clearing
 * included, reruns updateIcon, so the icon hides once the text is gone.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearableEditTextWithIcon extends AppCompatEditText {

    private final Drawable clearIcon;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.LTGRAY);
        circle.setSize(size, size);
        // Bounds are set by hand because setCompoundDrawablesRelative uses them as they stand, and
        // the touch test reads their width.
        circle.setBounds(0, 0, size, size);
        clearIcon = circle;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1],
                length() > 0 && isEnabled() ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts when it lands within the icon's width left of the right padding: width
        // 300, padding 20 and a 32 px icon give x of 248 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
