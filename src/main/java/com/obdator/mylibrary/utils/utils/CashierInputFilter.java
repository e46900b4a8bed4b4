package com.obdator.mylibrary.utils.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter for money amounts. It allows only digits and a single '.', no '.' as the first
 * character, only '.' after a lone leading 0, at most POINTER_LENGTH decimals, and a value no
 * greater than Integer.MAX_VALUE. Returning "" rejects the input. Returning
 * dest.subSequence(dstart, dend) keeps the replaced text as it was.
 */
public class CashierInputFilter implements InputFilter {
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final String POINTER = ".";
    private int POINTER_LENGTH = 2;

    public void setPointerlength(int p) {
        POINTER_LENGTH = p;
    }


    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(sourceText)) {

            return "";
        }

        //验证输入的是否数字
        Matcher matcher = mPattern.matcher(source);

        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {

                if (POINTER.equals(source.toString())) {  //只能输入一个小数点
                    return "";
                }

                //验证小数点精度，保证小数点后只能输入POINTER_LENGTH位小数
                int index = destText.indexOf(POINTER);
                // Counts the characters between the point and the edit end. For "12.3" with the
                // cursor at the end, dend 4 minus index 2 gives 2, so a fourth digit is still
                // allowed. For "12.34", 5 - 2 gives 3 > 2, so the input is rejected.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }

            }
        } else {

            if (!matcher.matches()) {

                return "";
            } else {

                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(destText)) {  //首位不能输入小数点
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {  //首位0后面只能输入小数点
                    return "";
                }

            }
        }

        // The new text is always appended for this check, whatever the cursor position. For
        // example, "100" + "5" is checked as 1005. Text that is no number, such as one with two
        // points, is rejected.
        double sumText;
        try {
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {

            return dest.subSequence(dstart, dend);
        }

        // The text the edit leaves keeps at most POINTER_LENGTH decimals, wherever the point goes.
        String result = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        if (result.contains(POINTER) && result.length() - result.indexOf(POINTER) - 1 > POINTER_LENGTH) {
            return dest.subSequence(dstart, dend);
        }

        // The new text replaces the selected text.
        return sourceText;
    }
}
