/*
 * Application start-up, run once per process. It stores the application context for static access,
 * then initialises each imported library in order: the chat client with default options and the
 * image loader with its default configuration. It also creates the image folder and starts push.
 */
package com.raltelin.copyright.app;

import android.app.Application;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.deyuan.AppSetting;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.io.File;

public class App extends Application {
    /**
     * Pictures taken or downloaded by the app share the chat's image folder.
     */
    public static final String IMAGE_CACHE_DIR = AppSetting.IMAGE_CACHE_DIR;
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContext returns non-null for everything started after this; before
        // onCreate runs it returns null.
        context = getApplicationContext();
        x.Ext.init(this);
        EMClient.getInstance().init(this, new EMOptions());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        new File(IMAGE_CACHE_DIR).mkdirs();
        PushManager.getInstance().initialize(this);
    }
}
