/*
 * Callbacks shared by all presenter views, including the error messages from MyObserver.
 */
package com.raltelin.copyright.mvp.myview;

public interface BaseView {
    void showError(String errMsg);

    void onSuccess();

    void showErr();
}
