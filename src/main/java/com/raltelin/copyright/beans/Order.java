/*
 * Holds one order line: a creation time, a stock name, a quantity, origin and target strings and a
 * waybill number, with plain accessors and a toString of all six fields.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class Order extends BaseBean {

    /**
     * A long that defaults to zero when unset; no formatting is done here.
     */
    private long billCreated;
    private String stockName;
    /**
     * Primitive int, so an absent quantity reads as zero and cannot be told apart from a real
     * zero.
     */
    private int numbers;
    /**
     * String getters return the stored value unchanged, so any of these may be null.
     */
    private String from;
    private String wayBillNo;
    private String target;

    public long getBillCreated() {
        return billCreated;
    }

    public void setBillCreated(long billCreated) {
        this.billCreated = billCreated;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "Order{" +
                "billCreated=" + billCreated +
                ", stockName='" + stockName + '\'' +
                ", numbers=" + numbers +
                ", from='" + from + '\'' +
                ", wayBillNo='" + wayBillNo + '\'' +
                ", target='" + target + '\'' +
                '}';
    }

}
