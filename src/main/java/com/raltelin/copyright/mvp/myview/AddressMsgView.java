/*
 * View callbacks for the customer search screen, where results arrive as a PHCustom list.
 */
package com.raltelin.copyright.mvp.myview;

import com.raltelin.copyright.ui.phoneCreatOrder.OrderService.PHCustom;

import java.util.List;

public interface AddressMsgView extends BaseView {
    void onSuccessCustomMsg(List<PHCustom> customList);

    void onSuccessAddress();
}
