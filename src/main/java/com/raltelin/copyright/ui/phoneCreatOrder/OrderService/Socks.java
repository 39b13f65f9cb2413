/*
 * Describes one goods record inside print data, extending BaseBean with plain getters and setters
 * and no logic. Each record can carry its own list of StockItemList items, giving a two-level
 * structure under PrintMsg's stockList. Many fields are typed Object, so they accept any value and
 * a caller must check the runtime type before casting. Numeric fields are primitives and read 0
 * until set, while String, Object and list fields read null.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

/**
 * 描述：打印订单数据，订单关联的货品集合
 */
public class Socks extends BaseBean {
    private List<StockItemList> stockItemList;
    /**
     * Typed Object: any value or null is accepted, and getActurepicknumber returns it without
     * conversion.
     */
    private Object acturepicknumber;
    private Object oldState;
    /**
     * int, so fractional values cannot be stored here; 0 when unset.
     */
    private int weight;
    private Object remark;
    private String stockName;
    private String stockNo;

    /**
     * Plain int; nothing here limits its range or compares it with oldState.
     */
    private int state;
    /**
     * Kept independently of numbers; no code here keeps the two consistent.
     */
    private int remaindnumber;
    private String pack;
    private String storehouse;
    private Object arrivetime;
    private Object errorstate;
    /**
     * 0 until setId is called, so 0 cannot be told apart from an unset id.
     */
    private int id;
    private int numbers;
    private Object unit;
    private Object vehicleid;
    private Object created;

    private int volume;
    /**
     * long, unlike the other numeric fields, so it can hold values beyond the int range such as
     * 3,000,000,000.
     */
    private long intime;
    /**
     * Object, not long like intime, so the time fields here do not share one type.
     */
    private Object outtime;
    private String waybillno;
    private Object delivertime;
    private Object modifed;

    public List<StockItemList> getStockItemList() {
        // Returns the stored list reference; null unless setStockItemList was called.
        return stockItemList;
    }

    public void setStockItemList(List<StockItemList> stockItemList) {
        this.stockItemList = stockItemList;
    }

    public Object getActurepicknumber() {
        // Callers get Object and must cast, e.g. check instanceof Integer before treating it as a
        // count.
        return acturepicknumber;
    }

    public void setActurepicknumber(Object acturepicknumber) {
        this.acturepicknumber = acturepicknumber;
    }

    public Object getOldState() {
        return oldState;
    }

    public void setOldState(Object oldState) {
        this.oldState = oldState;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockNo() {
        return stockNo;
    }

    public void setStockNo(String stockNo) {
        this.stockNo = stockNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRemaindnumber() {
        return remaindnumber;
    }

    public void setRemaindnumber(int remaindnumber) {
        this.remaindnumber = remaindnumber;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public String getStorehouse() {
        return storehouse;
    }

    public void setStorehouse(String storehouse) {
        this.storehouse = storehouse;
    }

    public Object getArrivetime() {
        return arrivetime;
    }

    public void setArrivetime(Object arrivetime) {
        this.arrivetime = arrivetime;
    }

    public Object getErrorstate() {
        return errorstate;
    }

    public void setErrorstate(Object errorstate) {
        this.errorstate = errorstate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public Object getUnit() {
        return unit;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public Object getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(Object vehicleid) {
        this.vehicleid = vehicleid;
    }

    public Object getCreated() {
        return created;
    }

    public void setCreated(Object created) {
        this.created = created;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public long getIntime() {
        return intime;
    }

    public void setIntime(long intime) {
        // Stores the long as given, with no unit or range check.
        this.intime = intime;
    }

    public Object getOuttime() {
        return outtime;
    }

    public void setOuttime(Object outtime) {
        this.outtime = outtime;
    }

    public String getWaybillno() {
        return waybillno;
    }

    public void setWaybillno(String waybillno) {
        this.waybillno = waybillno;
    }

    public Object getDelivertime() {
        return delivertime;
    }

    public void setDelivertime(Object delivertime) {
        this.delivertime = delivertime;
    }

    public Object getModifed() {
        return modifed;
    }

    public void setModifed(Object modifed) {
        this.modifed = modifed;
    }


}
