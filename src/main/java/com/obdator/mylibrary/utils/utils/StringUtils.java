package com.obdator.mylibrary.utils.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formats of amounts and counters. Amounts are cut, not rounded, to the shown decimals, so
 * a balance never shows more than there is; text that is not a number shows as 0.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String floadFormatStrFourPoint(double value) {
        return format(BigDecimal.valueOf(value), 4);
    }

    public static String floadFormatStrFourPoint(String value) {
        return format(parse(value), 4);
    }

    public static String floadFormatStrTwoPoint(double value) {
        return format(BigDecimal.valueOf(value), 2);
    }

    public static String floadFormatStrTwoPoint(String value) {
        return format(parse(value), 2);
    }

    public static String floadFormatStrNoPoint(int value) {
        return String.valueOf(value);
    }

    private static BigDecimal parse(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String format(BigDecimal value, int decimals) {
        return value.setScale(decimals, RoundingMode.DOWN).toPlainString();
    }
}
