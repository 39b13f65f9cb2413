/*
 * Maps the view contract's loading calls onto the base fragment's dialog, with showLoading passing
 * an empty message; subclasses still supply layout and loading.
 */
package com.raltelin.copyright.base;

import com.raltelin.copyright.mvpview.BaseView;

/**
 * Connects BaseView to the loading dialog of BaseFragment.
 */
public abstract class MyBaseFragment extends BaseFragment implements BaseView {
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
