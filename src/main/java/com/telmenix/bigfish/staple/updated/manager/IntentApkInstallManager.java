package com.telmenix.bigfish.staple.updated.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded apk.
 */
public class IntentApkInstallManager {

    /**
     * The installer reads the apk through the app's FileProvider (a content:// Uri with a read grant).
     */
    public static void installApk(Context context, String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.telmenix.bigfish.fileprovider", apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
