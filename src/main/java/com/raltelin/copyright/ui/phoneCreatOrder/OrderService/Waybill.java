/*
 * Holds one waybill record. It has an id and a number, a type, the two ends and the line as
 * strings, and payment, pick-up and delivery types. It also carries the manager's id and name, a
 * remark, a creation time and a list of stock entries. Numeric fields use boxed types, so each can
 * be null to mean absent, unlike the primitive fields of GoodsMsg. The accessors only read and
 * write fields; nothing is validated or derived.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

public class Waybill extends BaseBean {

    private String waybillId;
    private String waybillNo;
    /**
     * Boxed, so an unset type reads as null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer waybillType;
    private String from;
    private String target;
    private String twoStateLine;
    private String paytype;
    private String pickType;
    private String deliveryType;
    private String managerName;
    private Integer manager;
    private String remark;
    /**
     * Stored as a plain Long; no unit or epoch is applied here, so readers decide how to interpret
     * it.
     */
    private Long created;
    /**
     * getStocks returns this same list reference, so changes made through it show up in the
     * waybill.
     */
    private List<Socks> stocks;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public Integer getWaybillType() {
        return waybillType;
    }

    public void setWaybillType(Integer waybillType) {
        this.waybillType = waybillType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTwoStateLine() {
        return twoStateLine;
    }

    public void setTwoStateLine(String twoStateLine) {
        this.twoStateLine = twoStateLine;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPickType() {
        return pickType;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Integer getManager() {
        return manager;
    }

    public void setManager(Integer manager) {
        this.manager = manager;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public List<Socks> getStocks() {
        return stocks;
    }

    public void setStocks(List<Socks> stocks) {
        this.stocks = stocks;
    }
}
