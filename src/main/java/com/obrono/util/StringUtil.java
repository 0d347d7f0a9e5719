/*
 * Stateless static string helpers for null checks, email input and number text, plus a line count
 * that lays the text out with the platform's StaticLayout.
 */
package com.obrono.util;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Patterns;
import android.util.TypedValue;

public class StringUtil {

    /**
     * Null and "" are empty. Whitespace is not, so "  " counts as text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isValidEmailAddress(String email) {
        // Null and empty fail before the pattern runs; anything else has to match Android's
        // EMAIL_ADDRESS pattern in full.
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Drops every whitespace character, including the full-width space an IME may insert. Null
     * gives "".
     */
    public static String normalizeEmailInput(String input) {
        if (input == null) return "";
        return input.replaceAll("[\\s\\u3000]+", "");
    }

    /**
     * "12.50" gives "12.5" and "12.00" gives "12". Text without a decimal point is kept as it is.
     */
    public static String removeTrailingZeros(String number) {
        if (number == null || number.indexOf('.') < 0) return number;
        // Only zeros at the very end are stripped, and the decimal-point check above keeps "100"
        // intact; "100.0" becomes "100." and then "100".
        String result = number.replaceAll("0+$", "");
        return result.endsWith(".") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Lays the text out at textSizeSp in a box widthDp wide and returns the number of lines it
     * takes, counting explicit line breaks. Empty text takes 0 lines.
     */
    public static int approximateLines(String text, float textSizeSp, int widthDp, Context context) {
        if (isEmpty(text)) return 0;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        // The width is at least 1 px, so a widthDp of 0 still yields a layout. For example, 100dp
        // at density 3 is 300 px.
        int width = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                context.getResources().getDisplayMetrics()));
        // StaticLayout.Builder is only available from API 23.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();
        return layout.getLineCount();
    }
}
