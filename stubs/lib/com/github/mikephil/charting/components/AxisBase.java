// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Range, label steps, lines and limit lines shared by the x and y axes. */
public abstract class AxisBase extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int lineColor = Color.GRAY;
    private boolean customMin, customMax;
    private float axisMinimum, axisMaximum;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean centerAxisLabels;
    private ValueFormatter valueFormatter;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean drawLimitLinesBehindData;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Colour of the axis line and grid lines. */
    public int getLineColor() {
        return lineColor;
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    /** Puts the labels halfway between the steps instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    /**
     * Sets the shown range from the data range, widened by spacePercent of it on each side,
     * except for ends fixed with setAxisMinimum / setAxisMaximum.
     */
    public void calculate(float dataMin, float dataMax, float spacePercent) {
        float space = (dataMax - dataMin) * spacePercent;
        float min = customMin ? axisMinimum : dataMin - space;
        float max = customMax ? axisMaximum : dataMax + space;
        if (max <= min) {
            if (!customMax) {
                max = min + 1f;
            } else if (!customMin) {
                min = max - 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /** Values at which labels go: about labelCount round steps over the range. */
    public float[] computeEntries() {
        double range = axisMaximum - axisMinimum;
        if (labelCount <= 0 || range <= 0) {
            return new float[0];
        }
        double raw = range / labelCount;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double interval = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * mag;
        if (granularityEnabled) {
            interval = Math.ceil(interval / granularity - 1e-6) * granularity;
        }
        double offset = centerAxisLabels ? interval / 2 : 0;
        double first = Math.ceil((axisMinimum - offset) / interval - 1e-6) * interval + offset;
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            double v = first + i * interval;
            if (v > axisMaximum + interval * 1e-4) {
                break;
            }
            values.add((float) v);
        }
        float[] out = new float[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = values.get(i);
        }
        return out;
    }
}
