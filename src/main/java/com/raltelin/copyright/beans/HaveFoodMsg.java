/*
 * A named item with its price kept as text, not a number, so its formatting passes through
 * unchanged.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class HaveFoodMsg extends BaseBean {

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
