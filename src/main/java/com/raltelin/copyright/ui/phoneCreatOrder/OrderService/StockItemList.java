/*
 * Carries one integer id, which reads as 0 until set because the field is a primitive.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

public class StockItemList extends BaseBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
