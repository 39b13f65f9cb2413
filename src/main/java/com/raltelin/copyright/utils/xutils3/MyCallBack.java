/*
 * Base xUtils request callback: success and error are logged, errors with two known messages also
 * raise a long toast, and cancel and finish do nothing.
 */
package com.raltelin.copyright.utils.xutils3;

import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.log.Rlog;

import org.xutils.common.Callback;

public abstract class MyCallBack<T> implements Callback.CommonCallback<T> {
    @Override
    public void onSuccess(T result) {
        Rlog.d("onSuccess");
    }

    /**
     * 根据异常信息提示服务器异常或连接失败
     */
    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Rlog.d("onError");
        Rlog.d("onError==" + ex.getMessage());
        // Only an exact "Internal Server Error" message or one containing "failed to connect to"
        // shows a toast; a null or any other message is only logged.
        if (ex.getMessage() != null && ex.getMessage().equals("Internal Server Error")) {
            ToastUtils.showLong("服务器连接异常，请稍后再试...");
        } else if (ex.getMessage() != null && ex.getMessage().contains("failed to connect to")) {
            ToastUtils.showLong("服务器连接失败，请稍后再试...");
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
