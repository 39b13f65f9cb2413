/*
 * Groups the data of one waybill view into four nested parts: the bill itself, the from and target
 * customers, and a manager. WayDetail only holds references to these parts and prints them. The
 * parts are static nested classes, so each can be built and filled on its own and then attached
 * through the setters. Many String getters in the nested classes return an empty string instead of
 * the stored value when MyTextUtil.isNullOrEmpty is true for it, and the numeric fields are
 * primitives that read 0 when never set.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;
import com.hyphenate.easeui.deyuan.MyTextUtil;

public class WayDetail extends BaseBean {
    /**
     * The four part references start null and their getters return them as stored, without the
     * empty-string defaulting the nested classes use, so callers must null-check a part before
     * calling its getters.
     */
    private WayBillBean wayBill;
    private TargetCustomerBean targetCustomer;
    private ManagerBean manager;
    private FromCustomerBean fromCustomer;

    public WayBillBean getWayBill() {
        return wayBill;
    }

    public void setWayBill(WayBillBean wayBill) {
        this.wayBill = wayBill;
    }

    public TargetCustomerBean getTargetCustomer() {
        return targetCustomer;
    }

    public void setTargetCustomer(TargetCustomerBean targetCustomer) {
        this.targetCustomer = targetCustomer;
    }

    public ManagerBean getManager() {
        return manager;
    }

    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    public FromCustomerBean getFromCustomer() {
        return fromCustomer;
    }

    public void setFromCustomer(FromCustomerBean fromCustomer) {
        this.fromCustomer = fromCustomer;
    }

    /**
     * Concatenates each part, so the output relies on whatever toString the parts inherit from
     * BaseBean or Object; a missing part prints as null.
     */
    @Override
    public String toString() {
        return "WayDetail{" +
                "wayBill=" + wayBill +
                ", targetCustomer=" + targetCustomer +
                ", manager=" + manager +
                ", fromCustomer=" + fromCustomer +
                '}';
    }

    /**
     * Counts and fees are int and the two times are long, so a value absent from incoming data
     * becomes 0 and cannot be told apart from a real zero.
     */
    public static class WayBillBean extends BaseBean {
        private String packageX;
        private String huidanState;
        private String deliveryType;
        private int numbers;
        private String remark;
        private String huidanType;
        private int pickFee;
        private String target;
        private int daishouFee;
        private String huidanResult;
        /**
         * billCreated and outTime are plain long numbers; this class applies no unit or conversion
         * to them.
         */
        private long billCreated;
        private int total;
        private int tifu;
        private int deliveryFee;
        private String payType;
        private String stockName;
        private int daishou;
        private String pickType;
        private int baojia;
        private int xianfu;
        private String from;
        private int baojiaFee;
        private long outTime;
        private String waybillNo;

        /**
         * packageX, deliveryType, huidanType and huidanResult have no empty-string defaulting, so
         * their getters can return null.
         */
        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        /**
         * Returns the stored text, or "" when MyTextUtil.isNullOrEmpty(huidanState) is true. The
         * other String getters that call it follow the same pattern, so a value that check rejects
         * reads back as "" while the field keeps what the setter stored.
         */
        public String getHuidanState() {
            return MyTextUtil.isNullOrEmpty(huidanState) ? "" : huidanState;
        }

        /**
         * The setter stores the value untouched, so the field and getHuidanState differ whenever
         * the check replaces the value with "".
         */
        public void setHuidanState(String huidanState) {
            this.huidanState = huidanState;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public int getNumbers() {
            return numbers;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }

        public String getRemark() {
            return MyTextUtil.isNullOrEmpty(remark) ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHuidanType() {
            return huidanType;
        }

        public void setHuidanType(String huidanType) {
            this.huidanType = huidanType;
        }

        public int getPickFee() {
            return pickFee;
        }

        /**
         * Accepts any int, including negatives; no fee is validated or summed against total here.
         */
        public void setPickFee(int pickFee) {
            this.pickFee = pickFee;
        }

        public String getTarget() {
            return MyTextUtil.isNullOrEmpty(target) ? "" : target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public int getDaishouFee() {
            return daishouFee;
        }

        public void setDaishouFee(int daishouFee) {
            this.daishouFee = daishouFee;
        }

        public String getHuidanResult() {
            return huidanResult;
        }

        public void setHuidanResult(String huidanResult) {
            this.huidanResult = huidanResult;
        }

        public long getBillCreated() {
            return billCreated;
        }

        public void setBillCreated(long billCreated) {
            this.billCreated = billCreated;
        }

        public int getTotal() {
            return total;
        }

        /**
         * total is stored independently of the fee fields, and nothing recomputes it when a fee
         * changes.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        public int getTifu() {
            return tifu;
        }

        public void setTifu(int tifu) {
            this.tifu = tifu;
        }

        public int getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(int deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getPayType() {
            return MyTextUtil.isNullOrEmpty(payType) ? "" : payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getStockName() {
            return MyTextUtil.isNullOrEmpty(stockName) ? "" : stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public int getDaishou() {
            return daishou;
        }

        public void setDaishou(int daishou) {
            this.daishou = daishou;
        }

        public String getPickType() {
            return MyTextUtil.isNullOrEmpty(pickType) ? "" : pickType;
        }

        public void setPickType(String pickType) {
            this.pickType = pickType;
        }

        public int getBaojia() {
            return baojia;
        }

        public void setBaojia(int baojia) {
            this.baojia = baojia;
        }

        public int getXianfu() {
            return xianfu;
        }

        public void setXianfu(int xianfu) {
            this.xianfu = xianfu;
        }

        public String getFrom() {
            return MyTextUtil.isNullOrEmpty(from) ? "" : from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getBaojiaFee() {
            return baojiaFee;
        }

        public void setBaojiaFee(int baojiaFee) {
            this.baojiaFee = baojiaFee;
        }

        public long getOutTime() {
            return outTime;
        }

        public void setOutTime(long outTime) {
            this.outTime = outTime;
        }

        public String getWaybillNo() {
            return MyTextUtil.isNullOrEmpty(waybillNo) ? "" : waybillNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }

    /**
     * TargetCustomerBean and FromCustomerBean have the same three fields and the same defaulting
     * getters but are separate types, so one cannot be assigned where the other is expected.
     */
    public static class TargetCustomerBean extends BaseBean {
        private String address;
        private String phone;
        private String name;

        public String getAddress() {
            return MyTextUtil.isNullOrEmpty(address) ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return MyTextUtil.isNullOrEmpty(phone) ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return MyTextUtil.isNullOrEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Only name is defaulted to ""; getTitle returns the raw value and can be null.
     */
    public static class ManagerBean extends BaseBean {
        private String name;
        private String title;

        public String getName() {
            return MyTextUtil.isNullOrEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same shape as TargetCustomerBean; a change to one does not reach the other.
     */
    public static class FromCustomerBean extends BaseBean {
        private String address;
        private String phone;
        private String name;

        public String getAddress() {
            return MyTextUtil.isNullOrEmpty(address) ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return MyTextUtil.isNullOrEmpty(phone) ? "" : phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return MyTextUtil.isNullOrEmpty(name) ? "" : name;
        }

        /**
         * Stores the name as given; getName applies the empty-string default on read.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
