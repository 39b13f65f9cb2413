/*
 * View callback that receives the print data after an order is created.
 */
package com.raltelin.copyright.mvp.myview;

import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PrintMsg;

public interface PhoneOrderDetailView extends BaseView {
    void onSuccessCreate(PrintMsg printMsg);
}
