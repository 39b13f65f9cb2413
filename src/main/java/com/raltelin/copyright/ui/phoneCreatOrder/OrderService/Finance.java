/*
 * Holds one record of money and status figures keyed by a waybill number, as a mutable bean with a
 * getter and setter per field and no logic of its own. Every setter stores its argument as given,
 * null included, and nothing checks ranges or consistency between fields, so a reader must expect
 * null from any getter. Amounts and counts are boxed Integer, a few values are String, and several
 * members are plain Object.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

public class Finance extends BaseBean {

    /**
     * Waybill number as text; nothing in this bean checks that it is present or unique, so two
     * instances may carry the same one.
     */
    private String waybillno;
    /**
     * The numeric fields are boxed and start as null, not 0; unboxing an unset one, for example
     * getServicecharge() + 1, throws NullPointerException.
     */
    private Integer servicecharge;
    private Integer daishou;
    private Integer xianfu;
    private Integer baojia;
    private Integer tifu;
    private String priceMethod;
    private String paytype;
    private Integer huifu;
    private Integer dianfu;
    private Integer deliveryfee;
    private Integer pickfee;
    private Integer baojiafee;
    /**
     * Null until setId is called; as with the other boxed fields, null and 0 are distinct states
     * that a caller can tell apart.
     */
    private Integer id;
    private Integer daishoufee;
    private Integer transferCount;
    /**
     * Typed Object, so any value can be stored; a caller must cast on read, and a wrong cast fails
     * only at run time with ClassCastException.
     */
    private Object total;

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    /**
     * Reads a field declared further down; Java resolves fields across the whole class body, so
     * this order of declarations is legal and changes nothing at run time.
     */
    public Object getXianfutime() {
        return xianfutime;
    }

    public void setXianfutime(Object xianfutime) {
        this.xianfutime = xianfutime;
    }

    public Object getTifutime() {
        return tifutime;
    }

    public void setTifutime(Object tifutime) {
        this.tifutime = tifutime;
    }

    public Object getCreated() {
        return created;
    }

    public void setCreated(Object created) {
        this.created = created;
    }

    public Object getPaytypestate() {
        return paytypestate;
    }

    public void setPaytypestate(Object paytypestate) {
        this.paytypestate = paytypestate;
    }

    public Object getModified() {
        return modified;
    }

    public void setModified(Object modified) {
        this.modified = modified;
    }

    public Object getManagerId() {
        return managerId;
    }

    public void setManagerId(Object managerId) {
        this.managerId = managerId;
    }

    /**
     * These three Integer fields behave like those at the top: null until set, with no default and
     * no check in their setters.
     */
    private Integer yingshou;
    private Integer xianshou;
    private Integer state;

    /**
     * Like total, the Object fields from here down accept any value type and hand it back uncast.
     */
    private Object xianfutime;

    private Object tifutime;
    private Object created;
    private Object paytypestate;
    private Object modified;
    private Object managerId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWaybillno() {
        return waybillno;
    }

    public void setWaybillno(String waybillno) {
        this.waybillno = waybillno;
    }

    public Integer getServicecharge() {
        return servicecharge;
    }

    public void setServicecharge(Integer servicecharge) {
        this.servicecharge = servicecharge;
    }

    public Integer getDaishou() {
        return daishou;
    }

    public void setDaishou(Integer daishou) {
        this.daishou = daishou;
    }

    public Integer getXianfu() {
        return xianfu;
    }

    public void setXianfu(Integer xianfu) {
        this.xianfu = xianfu;
    }

    public Integer getBaojia() {
        return baojia;
    }

    public void setBaojia(Integer baojia) {
        this.baojia = baojia;
    }

    public Integer getTifu() {
        return tifu;
    }

    public void setTifu(Integer tifu) {
        this.tifu = tifu;
    }

    public String getPriceMethod() {
        return priceMethod;
    }

    public void setPriceMethod(String priceMethod) {
        this.priceMethod = priceMethod;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public Integer getHuifu() {
        return huifu;
    }

    public void setHuifu(Integer huifu) {
        this.huifu = huifu;
    }

    public Integer getDianfu() {
        return dianfu;
    }

    public void setDianfu(Integer dianfu) {
        this.dianfu = dianfu;
    }

    public Integer getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(Integer deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public Integer getPickfee() {
        return pickfee;
    }

    public void setPickfee(Integer pickfee) {
        this.pickfee = pickfee;
    }

    public Integer getBaojiafee() {
        return baojiafee;
    }

    public void setBaojiafee(Integer baojiafee) {
        this.baojiafee = baojiafee;
    }

    public Integer getDaishoufee() {
        return daishoufee;
    }

    public void setDaishoufee(Integer daishoufee) {
        this.daishoufee = daishoufee;
    }

    public Integer getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(Integer transferCount) {
        this.transferCount = transferCount;
    }

    public Integer getYingshou() {
        return yingshou;
    }

    public void setYingshou(Integer yingshou) {
        this.yingshou = yingshou;
    }

    public Integer getXianshou() {
        return xianshou;
    }

    public void setXianshou(Integer xianshou) {
        this.xianshou = xianshou;
    }

    /**
     * Stored as given, with no range check, so any Integer or null read back from here is exactly
     * what the last setState call passed.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

}
