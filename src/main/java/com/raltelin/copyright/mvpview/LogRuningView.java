/*
 * Screen contract for LogRuningPersenter: the shared feedback callbacks plus delivery of the
 * fetched list.
 */
package com.raltelin.copyright.mvpview;

import java.util.List;

public interface LogRuningView extends BaseView {
    void showData(List data);
}
