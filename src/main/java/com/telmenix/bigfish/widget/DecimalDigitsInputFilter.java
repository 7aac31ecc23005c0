package com.telmenix.bigfish.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * InputFilter for decimal numbers: at most {@code decimalDigits} digits after the point and, when
 * {@code integerDigits} is above 0, at most that many before it (0 = no limit). Edits that would
 * break the rule are dropped; deletions are always allowed.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private final Pattern pattern;

    public DecimalDigitsInputFilter(int decimalDigits, int integerDigits) {
        String integer = integerDigits > 0 ? "[0-9]{0," + integerDigits + "}" : "[0-9]*";
        String decimal = decimalDigits > 0 ? "(\\.[0-9]{0," + decimalDigits + "})?" : "";
        pattern = Pattern.compile(integer + decimal);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
