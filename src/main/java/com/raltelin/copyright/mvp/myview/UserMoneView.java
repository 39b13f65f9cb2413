/*
 * View callbacks for the wallet screens: a transaction history list, or the wallet summary.
 */
package com.raltelin.copyright.mvp.myview;

import com.raltelin.copyright.beans.HaveFoodHistory;
import com.raltelin.copyright.beans.HaveFoodMoney;

import java.util.List;

public interface UserMoneView extends BaseView {
    void onSuccessGetHistoryTime(List<HaveFoodHistory> histories);

    void onSuccessGetHistoryMoney(HaveFoodMoney money);
}
