package com.telmenix.bigfish.staple.updated.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.io.File;

/**
 * Opens the system installer for a downloaded apk.
 */
public class IntentApkInstallManager {

    /**
     * The app has no FileProvider, so a file:// Uri is used; from Android 7 the VM policy that
     * forbids exposing file:// Uris is relaxed first.
     */
    public static void installApk(Context context, String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
