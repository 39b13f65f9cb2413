/*
 * One history entry with a creation time, a name and a money amount kept as text, so no numeric
 * parsing or rounding happens here.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class HaveFoodHistory extends BaseBean {

    private long created;
    private String money;
    private String name;

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
