/*
 * The boolean wrappers only check the returned uri for null. The direct path writes a named file
 * into public storage, then adds a MediaStore row pointing at it and asks the media scanner to
 * index it; the MediaStore path creates a hidden pending row, streams the JPEG into it and
 * publishes it by clearing the pending flag.
 */
package com.telmenix.bigfish.widget.base;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves a bitmap as a JPEG into the phone's gallery (Pictures/bigfish). The "2" variants are the
 * Android 10+ MediaStore path (RELATIVE_PATH); the others write the file directly and register
 * it with MediaStore.
 */
public class FileUtils {

    private static final String DIR = "bigfish";

    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        return saveUriImageToGallery(context, bitmap, fileName) != null;
    }

    public static boolean saveImageToGallery2(Context context, Bitmap bitmap) {
        return saveUriImageToGallery2(context, bitmap) != null;
    }

    /**
     * Writes Pictures/bigfish/fileName and returns its MediaStore content uri, or null on failure.
     */
    public static Uri saveUriImageToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIR);
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, fileName);
            // Opening with an existing fileName overwrites that file.
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return null;
                }
            }
            ContentValues values = new ContentValues();
            // DATA stores the absolute path, tying the new row to the file just written.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // insert may return null, which makes saveImageToGallery report false although the
            // file is already written.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return uri;
        } catch (Exception e) {
            lg.e("FileUtils", "saveUriImageToGallery " + e);
            return null;
        }
    }

    /**
     * Inserts a pending MediaStore image under Pictures/bigfish, writes it and publishes it;
     * returns the content uri, or null on failure.
     */
    public static Uri saveUriImageToGallery2(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // Named from the current millis, so each call adds a new image.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qr_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + DIR);
        // Pending keeps the row hidden from other apps until the write is complete.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // Removes the pending row so a failed write leaves no empty gallery entry.
                context.getContentResolver().delete(uri, null, null);
                return null;
            }
        } catch (Exception e) {
            lg.e("FileUtils", "saveUriImageToGallery2 " + e);
            context.getContentResolver().delete(uri, null, null);
            return null;
        }
        // Cleared so the update changes only IS_PENDING.
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        // Setting it to 0 makes the image visible in the gallery.
        context.getContentResolver().update(uri, values, null, null);
        return uri;
    }
}
