/*
 * On each highlight refreshContent fetches the entry's data set, writes the formatted y value into
 * a TextView found once at construction, then hands over to MarkerView.
 */
package com.telmenix.bigfish.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Chart marker that shows the selected point's value, in the text of the data set's value
 * formatter, in the first TextView of the given layout.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout is already inflated into this view by super, so the search can run here; the
        // layout must hold a TextView for refreshContent to work.
        tvContent = findTextView(this);
    }

    /**
     * Depth-first in child order: for a group holding an image, then a frame with TextView A, then
     * TextView B, it returns A.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        ILineDataSet set = getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex());
        if (set.getValueFormatter() != null) {
            tvContent.setText(set.getValueFormatter().getFormattedValue(e.getY(), e, highlight.getDataSetIndex(),
                    getChartView().getViewPortHandler()));
        } else {
            tvContent.setText(String.valueOf(e.getY()));
        }
        // Called after setText so MarkerView's own measure and layout use the new text.
        super.refreshContent(e, highlight);
    }
}
