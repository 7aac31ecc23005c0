/*
 * Lets a subclass get one picture from a gallery app or the camera, shrink and rotate it into a
 * cached JPEG, and hand that file to a listener, optionally after a confirm dialog. A subclass
 * calls initPic and then one of the choose methods; openSource starts the picker or camera, first
 * asking for storage permission on older Android, and onActivityResult passes the returned Uri to
 * compressAndDeliver. That method runs compress on a worker thread and then, on the UI thread,
 * either shows the confirm dialog or calls deliver. mCameraUri and mNeedConfirm outlive the
 * external activity and are saved with the instance state.
 */
package com.telmenix.bigfish.staple.choosepic.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.entity.LocalMedia;
import com.telmenix.bigfish.staple.choosepic.listener.IChooseHeadPicListener;
import com.telmenix.bigfish.staple.dialog.GalleryCameraDialog;
import com.telmenix.bigfish.ui.base.BaseActivity;
import com.telmenix.bigfish.widget.base.GlideUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Base screen that picks one picture from the gallery or the camera, saves a compressed JPEG copy
 * in the cache dir and hands it to the IChooseHeadPicListener as a LocalMedia (getCompressPath).
 */
public abstract class ChooseHeadPicActivity extends BaseActivity {
    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; a subclass using
     * the same values would have its results handled here.
     */
    private static final int REQUEST_GALLERY = 0x1101;
    private static final int REQUEST_CAMERA = 0x1102;
    private static final int REQUEST_CAMERA_PERMISSION = 0x1103;
    private static final int DEFAULT_MAX_EDGE = 1080;
    /**
     * Bundle keys that keep the pending camera Uri and the confirm flag across recreation.
     */
    private static final String KEY_CAMERA_URI = "choose_head_pic_camera_uri";
    private static final String KEY_NEED_CONFIRM = "choose_head_pic_need_confirm";

    private IChooseHeadPicListener mHeadListener;
    private int mMaxEdge = DEFAULT_MAX_EDGE;
    private int mPosition;
    private boolean mNeedConfirm;
    /**
     * MediaStore row created for the camera to write into; null whenever no capture is pending.
     */
    private Uri mCameraUri;

    /**
     * maxEdge is the longest side of the compressed copy in px (0 = 1080); position is handed back
     * in onConfirm.
     */
    protected void initPic(int maxEdge, int position, IChooseHeadPicListener listener) {
        // Zero or a negative value falls back to 1080.
        mMaxEdge = maxEdge > 0 ? maxEdge : DEFAULT_MAX_EDGE;
        mPosition = position;
        mHeadListener = listener;
    }

    /**
     * type is a GalleryCameraDialog choice; the picture goes to the listener at once.
     */
    public void chooseCameraGallery(int type) {
        // Set before the picker starts, because the result arrives later and compressAndDeliver
        // reads the flag then.
        mNeedConfirm = false;
        openSource(type);
    }

    /**
     * Same as chooseCameraGallery, but the user confirms a preview before the listener is called.
     */
    public void chooseCameraGalleryPicNeedConfirm(int type) {
        mNeedConfirm = true;
        openSource(type);
    }

    /**
     * Shows the tapped picture of a list full screen; a tap moves to the next one, past the last it closes.
     */
    public void showPic(ArrayList<String> list, int position) {
        android.app.Dialog dialog = new android.app.Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A one-element array lets the click lambda advance the index, since a captured local must
        // be effectively final. With three pictures and position 1, the first tap shows index 2,
        // and the second reaches 3, which equals size, so the dialog closes.
        int[] index = {position};
        // position must lie within list; an empty list or an out-of-range position throws here.
        new GlideUtils().displayImage(this, list.get(position), iv);
        iv.setOnClickListener(v -> {
            if (++index[0] < list.size()) {
                new GlideUtils().displayImage(this, list.get(index[0]), iv);
            } else {
                dialog.dismiss();
            }
        });
        dialog.setContentView(iv);
        dialog.show();
    }

    private void openSource(int type) {
        // A type matching neither constant does nothing.
        if (GalleryCameraDialog.TYPE_GALLERY == type) {
            openGallery();
        } else if (GalleryCameraDialog.TYPE_CAMERA == type) {
            // Below Android 10 the camera output entry in MediaStore needs the storage permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Once the grant comes back, the camera opens from onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
            } else {
                openCamera();
            }
        }
    }

    private void openGallery() {
        // Tries ACTION_PICK first; if no app handles it, falls back to ACTION_GET_CONTENT limited
        // to openable items, and shows a toast only when both are missing.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            startActivityForResult(pick, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.addCategory(Intent.CATEGORY_OPENABLE);
            content.setType("image/*");
            try {
                startActivityForResult(content, REQUEST_GALLERY);
            } catch (ActivityNotFoundException e1) {
                showToast("没有可用的相册");
            }
        }
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "head_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Creates the empty image row the camera writes into through EXTRA_OUTPUT; if
            // inserting or launching fails, the catch removes any row already created and shows a
            // toast.
            mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            deleteCameraUri();
            showToast("无法打开相机");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CAMERA_PERMISSION == requestCode) {
            // Only the last result decides, which is WRITE_EXTERNAL_STORAGE because it was
            // requested second; an empty array, as when the request is interrupted, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast("需要存储权限才能拍照");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be destroyed while the camera runs; without saving, mCameraUri would be
        // null on return, so the capture would be dropped and its row left behind.
        outState.putParcelable(KEY_CAMERA_URI, mCameraUri);
        outState.putBoolean(KEY_NEED_CONFIRM, mNeedConfirm);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
        mNeedConfirm = savedInstanceState.getBoolean(KEY_NEED_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_GALLERY == requestCode) {
            // A cancelled pick, or a result without a Uri, does nothing.
            if (RESULT_OK == resultCode && data != null && data.getData() != null) {
                compressAndDeliver(data.getData(), false);
            }
        } else if (REQUEST_CAMERA == requestCode) {
            // With EXTRA_OUTPUT the image is read from mCameraUri rather than from data; on cancel
            // the empty row is deleted.
            if (RESULT_OK == resultCode && mCameraUri != null) {
                compressAndDeliver(mCameraUri, true);
            } else {
                deleteCameraUri();
            }
        }
    }

    /**
     * Compresses off the main thread; the listener (or the confirm preview) runs on it afterwards.
     * The camera's MediaStore entry is removed once its copy is made.
     */
    private void compressAndDeliver(final Uri uri, final boolean fromCamera) {
        // The progress dialog is shown before the worker starts and is dismissed on the UI thread
        // whether or not compress succeeded.
        showProgressDialog();
        new Thread(() -> {
            final File file = compress(uri);
            if (fromCamera) {
                // The camera row is removed once the copy exists, and also after compress fails,
                // since only the cached file is delivered.
                deleteCameraUri();
            }
            runOnUiThread(() -> {
                dismissProgressDialog();
                // If the activity is closing, neither the listener nor a toast is called, and the
                // cached file stays in the cache dir.
                if (isFinishing()) {
                    return;
                }
                if (file == null) {
                    showToast("图片读取失败");
                } else if (mNeedConfirm) {
                    showConfirm(uri, file);
                } else {
                    deliver(uri, file);
                }
            });
        }).start();
    }

    private void showConfirm(final Uri uri, final File file) {
        ImageView preview = new ImageView(this);
        preview.setAdjustViewBounds(true);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The preview decodes the compressed file, already scaled to mMaxEdge; cancel deletes the
        // file and confirm delivers it.
        preview.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        new AlertDialog.Builder(this)
                .setView(preview)
                .setNegativeButton("取消", (dialog, which) -> file.delete())
                .setPositiveButton("确定", (dialog, which) -> deliver(uri, file))
                .show();
    }

    private void deliver(Uri uri, File file) {
        // Without initPic the listener is null and the result is dropped here.
        if (mHeadListener == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the saved JPEG's width and height, after rotation, without
        // loading pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        LocalMedia media = new LocalMedia();
        // path keeps the source content Uri string, while realPath and compressPath both point to
        // the cached copy.
        media.setPath(uri.toString());
        media.setRealPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        media.setFileName(file.getName());
        media.setSize(file.length());
        media.setWidth(options.outWidth);
        media.setHeight(options.outHeight);
        media.setPosition(mPosition);
        mHeadListener.onConfirm(media, mPosition);
    }

    /**
     * Decodes with a power-of-two sample size, scales the longest side down to mMaxEdge, applies the
     * EXIF rotation and writes a JPEG (quality 85) to the cache dir. Returns null on failure.
     */
    private File compress(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Each pass opens a new stream because decoding consumes the previous one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Bounds of zero mean the data could not be read as an image.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int longest = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // Doubles sample while one more halving would still leave the longest side at or above
            // mMaxEdge. For 4000 px and a limit of 1080: 4000/2 = 2000 passes, 4000/4 = 1000
            // fails, so sample ends at 2.
            while (longest / (sample * 2) >= mMaxEdge) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int rotation = 0;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                // Missing or unreadable EXIF leaves rotation at 0.
                rotation = new ExifInterface(in).getRotationDegrees();
            } catch (Exception e) {
                rotation = 0;
            }
            Matrix matrix = new Matrix();
            // Finishes the shrink exactly and never enlarges: a 2000 px decode gives 1080/2000 =
            // 0.54 and a longest side of 1080, while an 800 px image keeps a scale of 1.
            float scale = Math.min(1f, (float) mMaxEdge / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.postScale(scale, scale);
            // Rotation is applied after scaling, so width and height swap for 90 and 270 degrees.
            matrix.postRotate(rotation);
            Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            File dir = new File(getCacheDir(), "choose_pic");
            dir.mkdirs();
            // Named by the current time in milliseconds.
            File file = new File(dir, "pic_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 85, os);
            }
            // createBitmap can return the source itself when the matrix changes nothing, so out is
            // recycled only when it is a separate bitmap.
            if (out != bitmap) {
                out.recycle();
            }
            bitmap.recycle();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deleteCameraUri() {
        if (mCameraUri != null) {
            try {
                // A failed delete is only logged; the field is cleared either way, so a later call
                // does nothing.
                getContentResolver().delete(mCameraUri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCameraUri = null;
        }
    }
}
