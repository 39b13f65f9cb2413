package com.raltelin.copyright.mvpview;

import java.util.List;

/**
 * View for FillLogPresenter; onLogCreated runs after creatNewLog succeeds.
 */
public interface FillLogView extends BaseView {
    void showData(List data);
    void onLogCreated();
}
