// Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served here: only the members this app calls.
package com.uuzuche.lib_zxing;

import android.content.Context;

/** Converts dp sizes to pixels. */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
