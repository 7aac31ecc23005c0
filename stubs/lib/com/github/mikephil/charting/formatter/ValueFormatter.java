// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Turns axis values and point values into label text. Subclasses override either form: point
 * labels go through the four-argument form, which by default hands on to the one-argument form.
 */
public abstract class ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("0.##");

    /** Text for an axis value or point value; by default up to two decimals. */
    public String getFormattedValue(float value) {
        return format.format(value);
    }

    /** Text for the value of a drawn point. */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }
}
