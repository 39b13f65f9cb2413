/*
 * Base xUtils progress callback with no-op waiting, start, cancel and finish hooks. It logs the
 * current and total values on each loading update, plus success and error, under a fixed tag.
 */
package com.hyphenate.easeui.utils.xutils3;

import android.util.Log;

import org.xutils.common.Callback;

public abstract class MyProgressCallback<T> implements Callback.ProgressCallback<T> {
    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        Log.d("-----------","正在下载"+current+"/文件总大小"+total);
    }

    @Override
    public void onSuccess(T result) {
        Log.d("-----------","onSuccess");
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Unlike MyCallBack, this error log leaves out the exception message.
        Log.d("-----------","onError");
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
