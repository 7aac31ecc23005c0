/*
 * Callback handing a poster Bitmap to the listener to save.
 */
package com.telmenix.bigfish.staple.listener;

import android.graphics.Bitmap;

public interface ISavePosterListener {
    void save(Bitmap bitmap);

}
