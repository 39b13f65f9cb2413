/*
 * Groups everything needed for one print job into a BaseBean: the waybill, the sender and receiver
 * objects, finance data, two goods lists and several text fields such as printer names and phone
 * numbers. Unlike PHCustom, the getters return fields as stored, so any field not set reads as
 * null, or 0 for waybillId. Setters keep the given object or list reference, so later changes made
 * through that reference show up here too.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

/**
 * 描述：打印数据
 *
 */
public class PrintMsg extends BaseBean {
    private Waybill waybill;
    private String labelPrinter;//打印机
    private String waybillPrinter;//打印机
    private String managerName;//业务员姓名
    /**
     * Primitive int; reads 0 until setWaybillId is called.
     */
    private int waybillId;
    /**
     * These three values are kept as text, not numbers; nothing here parses or checks their
     * format.
     */
    private String zhongliang;
    private String jianshu;
    private String tiji;
    private String stockStr;

    /**
     * Top-level item list, separate from the stockItemList that each Socks element in stockList
     * carries.
     */
    private List<StockItemList> stockItemList;
    private From from;
    private Target target;
    /**
     * Each Socks entry holds its own nested stockItemList.
     */
    private List<Socks> stockList;
    private Finance finance;
    private String targetPhone;
    private String fromPhone;
    private String fromAddress;

    public Waybill getWaybill() {
        return waybill;
    }

    public void setWaybill(Waybill waybill) {
        this.waybill = waybill;
    }

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public List<StockItemList> getStockItemList() {
        // Returns the stored list itself, so callers that add or remove items change this object's
        // list; null when never set.
        return stockItemList;
    }

    public void setStockItemList(List<StockItemList> stockItemList) {
        this.stockItemList = stockItemList;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public Finance getFinance() {
        return finance;
    }

    public void setFinance(Finance finance) {
        this.finance = finance;
    }

    public List<Socks> getStockList() {
        return stockList;
    }

    public void setStockList(List<Socks> stockList) {
        // Keeps the caller's list reference without copying.
        this.stockList = stockList;
    }

    public String getTiji() {
        return tiji;
    }

    public void setTiji(String tiji) {
        this.tiji = tiji;
    }

    public String getWaybillPrinter() {
        return waybillPrinter;
    }

    public void setWaybillPrinter(String waybillPrinter) {
        this.waybillPrinter = waybillPrinter;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }

    public String getZhongliang() {
        return zhongliang;
    }

    public void setZhongliang(String zhongliang) {
        this.zhongliang = zhongliang;
    }

    public String getStockStr() {
        return stockStr;
    }

    public void setStockStr(String stockStr) {
        this.stockStr = stockStr;
    }

    public String getTargetPhone() {
        return targetPhone;
    }

    public void setTargetPhone(String targetPhone) {
        this.targetPhone = targetPhone;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getJianshu() {
        return jianshu;
    }

    public void setJianshu(String jianshu) {
        this.jianshu = jianshu;
    }


    public String getLabelPrinter() {
        return labelPrinter;
    }

    public void setLabelPrinter(String labelPrinter) {
        this.labelPrinter = labelPrinter;
    }

}
