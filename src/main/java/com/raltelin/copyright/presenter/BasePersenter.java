package com.raltelin.copyright.presenter;

import com.raltelin.copyright.mvpview.BaseView;

/**
 * Holds the attached view for a presenter; detaching is safe to repeat.
 */
public class BasePersenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
