/*
 * Three money figures, balance, monetary and recharge, all kept as strings; none is parsed or
 * added up in this class.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class HaveFoodMoney extends BaseBean {

    private String balance;
    private String monetary;
    private String recharge;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMonetary() {
        return monetary;
    }

    public void setMonetary(String monetary) {
        this.monetary = monetary;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }
}
