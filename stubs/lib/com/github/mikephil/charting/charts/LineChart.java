// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart view: draws each data set as a line (with fill, circles and value labels as the
 * set asks) scaled to the axes, plus axis labels, grid, limit lines and the legend. A tap selects
 * the nearest point, tells the listener and shows the marker. Data sets are plotted on the left
 * axis; zooming and dragging are not supported, their switches are only kept.
 */
public class LineChart extends View implements LineDataProvider {

    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private Highlight highlight;
    private Entry highlightEntry;
    private float phaseX = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        clearHighlight();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    /** Redraws after the data sets' values changed; a selection made on the old values is dropped. */
    public void notifyDataSetChanged() {
        // This stub redraws by itself, while MPAndroidChart's notifyDataSetChanged only
        // recalculates limits and offsets and leaves the caller to call invalidate().
        clearHighlight();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is handed out for setup but this stub never draws it, unlike MPAndroidChart,
     * which draws an enabled description text in a corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Drag, scale and pinch-zoom switches are only stored in this stub and no gesture ever pans or
     * zooms the chart, unlike MPAndroidChart, where dragging and pinching change the visible range
     * when these are on.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void clearHighlight() {
        highlight = null;
        highlightEntry = null;
    }

    private float dp(float v) {
        return v * density;
    }

    private float px(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * r.width();
    }

    private float py(YAxis axis, float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * r.height();
    }

    private void textStyle(float sizeDp, int color, Paint.Align align) {
        textPaint.setTextSize(dp(sizeDp));
        textPaint.setColor(color);
        textPaint.setTextAlign(align);
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Baseline that centres the current text vertically on cy. */
    private float centreBaseline(float cy) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return cy - (fm.ascent + fm.descent) / 2;
    }

    private DashPathEffect dash(float[] p) {
        return p != null && p[1] > 0 ? new DashPathEffect(new float[]{dp(p[0]), dp(p[1])}, dp(p[2])) : null;
    }

    private void stroke(int color, float widthDp, DashPathEffect effect) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(widthDp));
        paint.setPathEffect(effect);
    }

    private void fill(int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setPathEffect(null);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (data == null || data.getEntryCount() == 0) {
            textStyle(12, Color.rgb(247, 189, 51), Paint.Align.CENTER);
            c.drawText(noDataText, getWidth() / 2f, centreBaseline(getHeight() / 2f), textPaint);
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax(), 0f);
        axisLeft.calculate(data.getYMin(), data.getYMax(), 0.1f);
        axisRight.calculate(data.getYMin(), data.getYMax(), 0.1f);
        calculateOffsets();
        RectF r = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            fill(Color.rgb(240, 240, 240));
            c.drawRect(r, paint);
        }
        drawGridAndAxisLines(c, r);
        drawLimitLines(c, r, true);
        drawData(c, r);
        drawLimitLines(c, r, false);
        drawAxisLabels(c, r);
        drawLegend(c, r);
        drawHighlight(c, r);
    }

    private float maxLabelWidth(AxisBase axis) {
        textStyle(axis.getTextSize(), axis.getTextColor(), Paint.Align.LEFT);
        float w = 0;
        for (float v : axis.computeEntries()) {
            w = Math.max(w, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return w;
    }

    /** Leaves room around the plotting area for the axis labels and an outside legend. */
    private void calculateOffsets() {
        float pad = dp(5);
        float left = pad, top = pad, right = pad, bottom = pad;
        if (axisLeft.isEnabled()) {
            left += maxLabelWidth(axisLeft) + dp(4);
        }
        if (axisRight.isEnabled()) {
            right += maxLabelWidth(axisRight) + dp(4);
        }
        if (xAxis.isEnabled()) {
            textStyle(xAxis.getTextSize(), xAxis.getTextColor(), Paint.Align.CENTER);
            float h = textHeight() + dp(4);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            float[] size = legendSize();
            switch (legend.getVerticalAlignment()) {
                case TOP:
                    top += size[1] + pad;
                    break;
                case BOTTOM:
                    bottom += size[1] + pad;
                    break;
                default:
                    if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                        left += size[0] + pad;
                    } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                        right += size[0] + pad;
                    }
            }
        }
        viewPortHandler.setContent(left, top, getWidth() - right, getHeight() - bottom);
    }

    private void drawGridAndAxisLines(Canvas c, RectF r) {
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            stroke(xAxis.getLineColor(), 0.7f, null);
            for (float v : xAxis.computeEntries()) {
                c.drawLine(px(v), r.top, px(v), r.bottom, paint);
            }
        }
        // Only the left axis gets horizontal grid lines in this stub; MPAndroidChart also draws
        // grid lines for an enabled right axis.
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            stroke(axisLeft.getLineColor(), 0.7f, null);
            for (float v : axisLeft.computeEntries()) {
                c.drawLine(r.left, py(axisLeft, v), r.right, py(axisLeft, v), paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            stroke(xAxis.getLineColor(), 1f, null);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? r.bottom : r.top;
            c.drawLine(r.left, y, r.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            stroke(axisLeft.getLineColor(), 1f, null);
            c.drawLine(r.left, r.top, r.left, r.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            stroke(axisRight.getLineColor(), 1f, null);
            c.drawLine(r.right, r.top, r.right, r.bottom, paint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && axisLeft.getAxisMinimum() <= 0 && axisLeft.getAxisMaximum() >= 0) {
            stroke(axisLeft.getZeroLineColor(), 1f, null);
            c.drawLine(r.left, py(axisLeft, 0), r.right, py(axisLeft, 0), paint);
        }
    }

    private void drawLimitLines(Canvas c, RectF r, boolean behind) {
        AxisBase[] axes = {xAxis, axisLeft, axisRight};
        for (AxisBase axis : axes) {
            if (!axis.isEnabled() || axis.isDrawLimitLinesBehindDataEnabled() != behind) {
                continue;
            }
            for (LimitLine ll : axis.getLimitLines()) {
                stroke(ll.getLineColor(), ll.getLineWidth(), dash(ll.getDashPattern()));
                boolean vertical = axis == xAxis;
                float pos = vertical ? px(ll.getLimit()) : py((YAxis) axis, ll.getLimit());
                if (vertical) {
                    c.drawLine(pos, r.top, pos, r.bottom, paint);
                } else {
                    c.drawLine(r.left, pos, r.right, pos, paint);
                }
                if (ll.getLabel() == null || ll.getLabel().isEmpty()) {
                    continue;
                }
                LimitLine.LimitLabelPosition lp = ll.getLabelPosition();
                boolean right = lp == LimitLine.LimitLabelPosition.RIGHT_TOP || lp == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
                boolean top = lp == LimitLine.LimitLabelPosition.LEFT_TOP || lp == LimitLine.LimitLabelPosition.RIGHT_TOP;
                textStyle(ll.getTextSize(), ll.getTextColor(), right ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float gap = dp(4) + dp(ll.getLineWidth());
                float h = textHeight();
                if (vertical) {
                    textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = right ? pos + gap : pos - gap;
                    c.drawText(ll.getLabel(), x, top ? r.top + h : r.bottom - dp(4), textPaint);
                } else {
                    float x = right ? r.right - dp(4) : r.left + dp(4);
                    c.drawText(ll.getLabel(), x, top ? pos - gap : pos + gap + h / 2, textPaint);
                }
            }
        }
    }

    private float fillLine(ILineDataSet set) {
        if (set.getFillFormatter() != null) {
            return set.getFillFormatter().getFillLinePosition(set, this);
        }
        return Math.max(axisLeft.getAxisMinimum(), Math.min(0, axisLeft.getAxisMaximum()));
    }

    private void drawData(Canvas c, RectF r) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            int n = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (n == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    // Every set is scaled against the left axis whatever axis it depends on,
                    // whereas MPAndroidChart plots a set that depends on the right axis against
                    // the right axis range.
                    path.moveTo(px(e.getX()), py(axisLeft, e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(axisLeft, e.getY()));
                }
            }
            int save = c.save();
            c.clipRect(r);
            if (set.isDrawFilledEnabled()) {
                Path area = new Path(path);
                float base = py(axisLeft, fillLine(set));
                area.lineTo(px(set.getEntryForIndex(n - 1).getX()), base);
                area.lineTo(px(set.getEntryForIndex(0).getX()), base);
                area.close();
                fill(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                c.drawPath(area, paint);
            }
            stroke(set.getColor(), set.getLineWidth(), dash(set.getDashPattern()));
            c.drawPath(path, paint);
            c.restoreToCount(save);

            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : xAxis.getValueFormatter();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(axisLeft, e.getY());
                if (x < r.left - 1 || x > r.right + 1 || y < r.top - 1 || y > r.bottom + 1) {
                    continue;
                }
                float radius = dp(set.getCircleRadius());
                if (set.isDrawCirclesEnabled()) {
                    fill(set.getCircleColor());
                    c.drawCircle(x, y, radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        fill(set.getCircleHoleColor());
                        c.drawCircle(x, y, radius / 2, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    textStyle(set.getValueTextSize(), Color.BLACK, Paint.Align.CENTER);
                    String text = formatter.getFormattedValue(e.getY(), e, s, viewPortHandler);
                    float offset = set.isDrawCirclesEnabled() ? radius : 0;
                    float half = textPaint.measureText(text) / 2;
                    c.drawText(text, Math.max(half, Math.min(x, getWidth() - half)), y - offset - dp(3), textPaint);
                }
            }
        }
    }

    private void drawAxisLabels(Canvas c, RectF r) {
        if (xAxis.isEnabled()) {
            textStyle(xAxis.getTextSize(), xAxis.getTextColor(), Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float y = bottom ? r.bottom + dp(4) - fm.ascent : r.top - dp(4) - fm.descent;
            for (float v : xAxis.computeEntries()) {
                String text = xAxis.getValueFormatter().getFormattedValue(v);
                float half = textPaint.measureText(text) / 2;
                float x = Math.max(half, Math.min(px(v), getWidth() - half));
                c.drawText(text, x, y, textPaint);
            }
        }
        drawYLabels(c, r, axisLeft, true);
        drawYLabels(c, r, axisRight, false);
    }

    private void drawYLabels(Canvas c, RectF r, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        textStyle(axis.getTextSize(), axis.getTextColor(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? r.left - dp(4) : r.right + dp(4);
        for (float v : axis.computeEntries()) {
            c.drawText(axis.getValueFormatter().getFormattedValue(v), x, centreBaseline(py(axis, v)), textPaint);
        }
    }

    private float legendEntryWidth(ILineDataSet set, float form) {
        String label = set.getLabel();
        return label == null || label.isEmpty() ? form : form + dp(5) + textPaint.measureText(label);
    }

    /** Width and height of the legend block. */
    private float[] legendSize() {
        textStyle(legend.getTextSize(), legend.getTextColor(), Paint.Align.LEFT);
        float form = dp(8);
        float lineH = Math.max(textHeight(), form);
        float w = 0, h = 0;
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            float ew = legendEntryWidth(data.getDataSetByIndex(i), form);
            if (horizontal) {
                w += ew + (i > 0 ? dp(6) : 0);
                h = lineH;
            } else {
                w = Math.max(w, ew);
                h += lineH + (i > 0 ? dp(3) : 0);
            }
        }
        return new float[]{w, h};
    }

    private void drawLegend(Canvas c, RectF r) {
        if (!legend.isEnabled()) {
            return;
        }
        float[] size = legendSize();
        float form = dp(8);
        float lineH = Math.max(textHeight(), form);
        boolean inside = legend.isDrawInsideEnabled();
        float left = inside ? r.left : 0, right = inside ? r.right : getWidth();
        float top = inside ? r.top : 0, bottom = inside ? r.bottom : getHeight();
        float pad = dp(5);
        float x;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                x = left + pad;
                break;
            case CENTER:
                x = (left + right - size[0]) / 2;
                break;
            default:
                x = right - pad - size[0];
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = top + pad;
                break;
            case CENTER:
                y = (top + bottom - size[1]) / 2;
                break;
            default:
                y = bottom - pad - size[1];
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            float cy = y + lineH / 2;
            switch (legend.getForm()) {
                case LINE:
                    stroke(set.getColor(), 3f, null);
                    c.drawLine(x, cy, x + form, cy, paint);
                    break;
                case CIRCLE:
                    fill(set.getColor());
                    c.drawCircle(x + form / 2, cy, form / 2, paint);
                    break;
                default:
                    fill(set.getColor());
                    c.drawRect(x, cy - form / 2, x + form, cy + form / 2, paint);
            }
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                c.drawText(set.getLabel(), x + form + dp(5), centreBaseline(cy), textPaint);
            }
            if (legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                x += legendEntryWidth(set, form) + dp(6);
            } else {
                y += lineH + dp(3);
            }
        }
    }

    private void drawHighlight(Canvas c, RectF r) {
        if (highlight == null) {
            return;
        }
        float x = px(highlightEntry.getX());
        float y = py(axisLeft, highlightEntry.getY());
        stroke(data.getDataSetByIndex(highlight.getDataSetIndex()).getHighLightColor(), 0.5f, null);
        c.drawLine(x, r.top, x, r.bottom, paint);
        c.drawLine(r.left, y, r.right, y, paint);
        if (marker != null) {
            marker.refreshContent(highlightEntry, highlight);
            marker.draw(c, x, y);
        }
    }

    /** A tap selects the nearest drawn point (within 40dp), or clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float tx, float ty) {
        Entry best = null;
        int bestSet = -1;
        // A tap only selects a point within 40dp here; MPAndroidChart's default maximum highlight
        // distance is much larger, at 500dp.
        double bestDist = dp(40);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double d = Math.hypot(px(e.getX()) - tx, py(axisLeft, e.getY()) - ty);
                if (d <= bestDist) {
                    bestDist = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null || best == highlightEntry) {
            boolean had = highlight != null;
            clearHighlight();
            if (had && listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
            highlightEntry = best;
            if (listener != null) {
                listener.onValueSelected(best, highlight);
            }
        }
        invalidate();
    }
}
