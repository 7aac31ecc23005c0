package com.telmenix.bigfish.staple.share.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telmenix.bigfish.R;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    /**
     * 默认缩略图边长
     */
    private static final int THUMB_SIZE = 32;

    /**
     * Scales the resource to 32x32 and recycles the decoded original, so only the thumbnail stays
     * in memory.
     */
    public static Bitmap getDefaultLogo(Activity activity) {
        Bitmap bmp = BitmapFactory
                .decodeResource(activity.getResources(),
                        R.mipmap.ic_h5_default_small);
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE,
                true);
        bmp.recycle();
        return thumb;
    }

    /**
     * maxBytes is compared with the byte length, so pass bytes: for example 32768 for 32 KB.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, int maxBytes) {

        if (bmp == null) {
            return null;
        }
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG ignores the quality value. If the PNG is too large, JPEG is tried at quality
            // 100, 50, 25, 12, 6, 3, 1 and then 0, and the result may still exceed maxBytes.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
            int options = 100;
            while (output.toByteArray().length > maxBytes) {  //循环判断如果压缩后图片是否大于目标
                output.reset();//重置baos,即清空baos
                bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
                if (options == 0) {
                    break;
                }
                options = options / 2;//压缩质量每次减半
            }
            byte[] result = output.toByteArray();
            // The bitmap is recycled only after the bytes are taken. If an exception occurs, it is
            // not recycled.
            if (needRecycle) {
                bmp.recycle();
            }
            output.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap Bytes2Bimap(byte[] b) {
        // A null array throws here. An empty array returns null, and data that cannot be decoded
        // also yields null.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }
}
