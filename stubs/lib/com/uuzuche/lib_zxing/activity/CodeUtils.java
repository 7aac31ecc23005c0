// Stand-in for lib_zxing (com.uuzuche.lib_zxing), not served here: only the members this app calls.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/** Reads a QR code (or other barcode) from a bitmap or an image file with ZXing. */
public class CodeUtils {

    /** Largest side, in pixels, that an image file is decoded at. */
    private static final int MAX_SIDE = 2048;

    /** Told, on the calling thread, the decoded text or that no code was found. */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static void analyzeBitmap(Bitmap bitmap, AnalyzeCallback callback) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            result = new MultiFormatReader().decode(binary, hints);
        } catch (ReaderException e) {
            callback.onAnalyzeFailed();
            return;
        }
        callback.onAnalyzeSuccess(bitmap, result.getText());
    }

    /** Decodes the image file at path, scaled down to at most MAX_SIDE, and reads its code. */
    public static void parseQRCode(String path, AnalyzeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callback.onAnalyzeFailed();
            return;
        }
        analyzeBitmap(bitmap, callback);
    }
}
