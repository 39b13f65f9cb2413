/*
 * Base xUtils callback that logs success, and errors with their exception message, under a fixed
 * tag, and ignores cancel and finish. Subclasses override these methods and call super to keep the
 * logging.
 */
package com.hyphenate.easeui.utils.xutils3;

import android.util.Log;

import org.xutils.common.Callback;

public abstract class MyCallBack<T>  implements Callback.CommonCallback<T> {


    @Override
    public void onSuccess(T result) {
        Log.d("-----------","onSuccess");
    }

    /**
     *
     * @param ex ex中包含详细的错误信息，ex.getMessage()取得的错误信息摘要
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("-----------","onError");
        Log.d("-----------","onError=="+ex.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
