/*
 * Maps the BaseView callbacks onto BaseActivity: showLoading opens a cancelable indicator with an
 * empty message and hideLoading cancels it, while showToast and showErr do nothing.
 */
package com.raltelin.copyright.base;

import android.os.Bundle;

import com.raltelin.copyright.mvpview.BaseView;

public abstract class MyBaseActivity extends BaseActivity implements BaseView  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {
        startLoadingStatus("");
    }

    @Override
    public void hideLoading() {
        stopLoadingStatus();
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showErr() {
    }
}
