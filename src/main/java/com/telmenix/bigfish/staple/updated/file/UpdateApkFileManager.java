/*
 * Builds the absolute path for a new update APK inside the directory that ExternalPathUtil returns
 * for FileConstants.UPDATE_APK_DOWNLOAD_DIR; the APK file itself is not created here.
 */
package com.telmenix.bigfish.staple.updated.file;

import com.telmenix.bigfish.staple.updated.util.ExternalPathUtil;
import com.telmenix.bigfish.staple.updated.util.FileConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateApkFileManager {

    public static String createUpdateApkFile() {

        File updateDir = ExternalPathUtil.getExternalForMkdir(FileConstants.UPDATE_APK_DOWNLOAD_DIR);

        // Names have one-second resolution, so two calls within the same second return the same
        // path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String dateStr = simpleDateFormat.format(new Date());
        String fileName = dateStr + ".apk";
        File apkFile = new File(updateDir, fileName);

        return apkFile.getAbsolutePath();
    }


}
