/*
 * Helpers for text fields and the soft keyboard. They set text with the cursor at the end, hide or
 * show the keyboard through InputMethodManager, and give a field focus. isEmpty is an emptiness
 * check that takes null, text, collections and maps.
 */
package com.obdator.mylibrary.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Collection;
import java.util.Map;

/**
 * Keyboard and field helpers.
 */
public final class RxDataTool {

    private RxDataTool() {
    }

    /** Sets the text and puts the cursor at its end. */
    public static void setEdtext(EditText editText, String text) {
        editText.setText(text);
        // Placing the selection at the length moves the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static void hideKeyboard(Context context) {
        // Only an Activity has a window to take a token from; for other contexts nothing happens.
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        // With nothing focused, the decor view still gives a window token the manager can hide the
        // keyboard from.
        if (focus == null) {
            focus = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void openKeybord(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The manager shows the keyboard for a view that has focus, so requestFocusEt goes first.
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void requestFocusEt(EditText editText, Activity activity) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /** True for null, empty text and empty collections or maps. */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return TextUtils.isEmpty((CharSequence) object);
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        // Any other type counts as not empty; for example, isEmpty(new int[0]) returns false.
        return object instanceof Map && ((Map<?, ?>) object).isEmpty();
    }
}
