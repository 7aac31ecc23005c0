// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Shared switch and text style of the chart's parts (text size in dp). */
public abstract class ComponentBase {

    private boolean enabled = true;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
