/*
 * The one shared instance holds no state; each call gives the view a hardware layer whose paint
 * filters everything it draws through a saturation matrix.
 */
package com.telmenix.bigfish.widget;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Redraws a view (and its children) with a given colour saturation; 0 makes it grey.
 */
public class SaturationUtil {

    private static final SaturationUtil INSTANCE = new SaturationUtil();

    public static SaturationUtil getInstance() {
        return INSTANCE;
    }

    public void saturationView(View view, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 1 leaves colours unchanged; values above 1 make them stronger.
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
