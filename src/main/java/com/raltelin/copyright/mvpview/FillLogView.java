package com.raltelin.copyright.mvpview;

import java.util.List;

/**
 * View for FillLogPresenter; codeIs0 runs after creatNewLog succeeds.
 */
public interface FillLogView extends BaseView {
    void showData(List data);
    void codeIs0();
}
