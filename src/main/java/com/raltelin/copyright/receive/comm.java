/*
 * Locates the downloaded installer as a fixed-name file at the external storage root, and deletes
 * it.
 */
package com.raltelin.copyright.receive;

import android.os.Environment;

import java.io.File;

/**
 * 安装包文件路径工具类
 */

public class comm {
    /**
     * The single name used by both the lookup and the deletion.
     */
    public static String APK_NAME = "deYuan.apk";

    public static File getPathFile(){
        File outputFile = new File(Environment.getExternalStorageDirectory(), APK_NAME);
        return outputFile;
    }

    public static void rmoveFile(String Path){
        File file = getPathFile();
        file.delete();
    }
}
