package com.telmenix.bigfish.staple.updated.util;

import com.telmenix.bigfish.ui.app.BaseApps;

import java.io.File;

/**
 * Folders under the app's external files dir (internal files dir when no external storage).
 */
public class ExternalPathUtil {

    /**
     * Returns the folder dirName, created when missing.
     */
    public static File getExternalForMkdir(String dirName) {
        File base = BaseApps.getInstance().getExternalFilesDir(null);
        if (base == null) {
            base = BaseApps.getInstance().getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
