/*
 * Callbacks a presenter uses to drive a screen's loading, error and toast feedback.
 */
package com.raltelin.copyright.mvpview;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showErr();
    void showToast(String msg);
}
