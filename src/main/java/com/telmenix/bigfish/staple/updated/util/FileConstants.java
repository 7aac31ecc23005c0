package com.telmenix.bigfish.staple.updated.util;

/**
 * Folder names under the app's external files dir.
 */
public class FileConstants {
    /**
     * Downloaded update apks.
     */
    public static final String UPDATE_APK_DOWNLOAD_DIR = "update_apk";
}
