/*
 * Builds its layout in code in onCreate: a white row with a text field and a send button, set as
 * content before the window is shaped. The window then spans the full width at the bottom, asks
 * for the keyboard and resizes with it. The field takes focus so that typing goes there.
 */
package com.obdator.mylibrary.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The comment input: a field and a send button at the bottom of the screen, with the keyboard up.
 * Sending closes it.
 */
public class InputTextMsgDialog extends Dialog {

    public InputTextMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundColor(0xFFFFFFFF);
        EditText input = new EditText(getContext());
        input.setHint("说点什么…");
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> dismiss());
        // Width 0 with weight 1 gives the field all of the row the button leaves.
        row.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(send);
        setContentView(row);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        input.requestFocus();
    }
}
