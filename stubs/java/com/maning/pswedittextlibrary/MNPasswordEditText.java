// Replacement for MNPasswordEditText (com.maning.pswedittextlibrary), which no registry serves: a six-digit
// hidden password field.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MNPasswordEditText extends AppCompatEditText {

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
