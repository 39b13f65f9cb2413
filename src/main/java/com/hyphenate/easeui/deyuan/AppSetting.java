/*
 * Holds app-wide constants: a cache directory on external storage with an images subfolder, the
 * API base address, the image host, and name prefixes for group and user head pictures.
 */
package com.hyphenate.easeui.deyuan;

import android.os.Environment;

public class AppSetting {
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + "RalteLin";
    public static final String IMAGE_CACHE_DIR = CACHE_DIR + "/" + "images";
    public static String URL_BASE = "http://api.logistics.example";
    public static String URL_OSS_ADDRESS = "http://images.logistics.example/";
    public static String chat_OSS = "deyuan_headpic_";
    public static String group_OSS = "deyuan_group_";
}
