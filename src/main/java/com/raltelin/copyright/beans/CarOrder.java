/*
 * Order record for a customer's vehicle, with payment, customer, price and engine data plus an
 * optional nested DeliverInfo that holds vehicle hand-over details. Several string getters replace
 * values that MyTextUtil.isNullOrEmpty flags with "" so they can be shown directly, and
 * getDeliverStateStr turns the numeric state into a label. Both classes extend the local BaseBean
 * and so are Serializable.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.MyTextUtil;

public class CarOrder extends BaseBean {

    /**
     * State codes read by getDeliverStateStr, which checks only CAR_ORDER_STATE_DING.
     */
    public static int CAR_ORDER_STATE_DING = 0;
    public static int CAR_ORDER_STATE_JIAO = 1;
    /**
     * Defaults to 0, so an order whose state was never set is reported as ordered.
     */
    private int deliverState;//交车状态，0 表示的是订车，1表示的是交车，
    private String payType;//付款方式
    private String phone;//客户电话
    private String price;//车辆价格
    private String name;//客户名称
    /**
     * Null when no hand-over data was provided; getDeliverInfo returns it without a substitute.
     */
    private DeliverInfo deliverInfo;//交车信息
    private String engineType;//车辆的发动机型号
    /**
     * Kept as a String here, whereas DeliverInfo holds its own deliverDate as a long.
     */
    private String deliverDate;//交车时间
    private int id;
    private String orderDate;
    private String operatorName;

    public int getDeliverState() {
        return deliverState;
    }

    public String getDeliverStateStr() {
        // Any value other than CAR_ORDER_STATE_DING maps to the delivered label: 0 gives "已订车",
        // while 1, 2 or -1 all give "已交车".
        return getDeliverState() == CAR_ORDER_STATE_DING ? "已订车" : "已交车";
    }

    public void setDeliverState(int deliverState) {
        this.deliverState = deliverState;
    }

    public String getPayType() {
        // Returns "" in place of a value that MyTextUtil.isNullOrEmpty flags. The getters for
        // price, name, engineType and operatorName follow the same rule.
        return MyTextUtil.isNullOrEmpty(payType) ? "" : payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPhone() {
        // No substitution here, so phone, deliverDate and orderDate can come back null.
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return MyTextUtil.isNullOrEmpty(price) ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return MyTextUtil.isNullOrEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeliverInfo getDeliverInfo() {
        return deliverInfo;
    }

    public void setDeliverInfo(DeliverInfo deliverInfo) {
        this.deliverInfo = deliverInfo;
    }

    public String getEngineType() {
        return MyTextUtil.isNullOrEmpty(engineType) ? "" : engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Stores the argument into orderDate, whatever the parameter is called.
     */
    public void setOrderDate(String buildDate) {
        this.orderDate = buildDate;
    }

    public String getOperatorName() {
        return MyTextUtil.isNullOrEmpty(operatorName) ? "" : operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset strings appear as null rather than the "" the getters
        // give, and orderDate is printed under the label buildDate.
        return "CarOrder{" +
                "deliverState=" + deliverState +
                ", payType='" + payType + '\'' +
                ", phone='" + phone + '\'' +
                ", price='" + price + '\'' +
                ", name='" + name + '\'' +
                ", deliverInfo=" + deliverInfo +
                ", engineType='" + engineType + '\'' +
                ", deliverDate='" + deliverDate + '\'' +
                ", id=" + id +
                ", buildDate='" + orderDate + '\'' +
                ", operatorName='" + operatorName + '\'' +
                '}';
    }

    /**
     * Hand-over details for one order. Every getter returns the stored value unchanged, so string
     * fields may be null and numeric ones default to 0.
     */
    public static class DeliverInfo extends BaseBean {
        /*
         * 交车信息
         * */
        private long created; //创建时间
        private String remark;
        private int vehicleBusinessId;
        private String van;
        /**
         * A long here, unlike the String deliverDate on CarOrder; this class does no conversion
         * between the two.
         */
        private long deliverDate;//交车时间
        private String vehicleType;
        private String vin;
        private String sd;
        private String ticketState;
        private String qualifiedState;
        private String vehicleState;
        /**
         * The field name starts with a capital letter; its accessors are getStringState and
         * setStringState.
         */
        private String StringState;
        private String vehicleFitType;
        private int id;
        private String objectState;//实物状态

        public String getObjectState() {
            return objectState;
        }

        public void setObjectState(String objectState) {
            this.objectState = objectState;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVehicleFitType() {
            return vehicleFitType;
        }

        public void setVehicleFitType(String vehicleFitType) {
            this.vehicleFitType = vehicleFitType;
        }

        public String getVan() {
            return van;
        }

        public void setVan(String van) {
            this.van = van;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getSd() {
            return sd;
        }

        public void setSd(String sd) {
            this.sd = sd;
        }

        public String getVehicleState() {
            return vehicleState;
        }

        public void setVehicleState(String vehicleState) {
            this.vehicleState = vehicleState;
        }

        public String getStringState() {
            return StringState;
        }

        public void setStringState(String StringState) {
            this.StringState = StringState;
        }

        public String getQualifiedState() {
            return qualifiedState;
        }

        public void setQualifiedState(String qualifiedState) {
            this.qualifiedState = qualifiedState;
        }

        public String getTicketState() {
            return ticketState;
        }

        public void setTicketState(String st) {
            this.ticketState = st;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public int getVehicleBusinessId() {
            return vehicleBusinessId;
        }

        public void setVehicleBusinessId(int id) {
            this.vehicleBusinessId = id;
        }

        public long getDeliverDate() {
            return deliverDate;
        }

        /**
         * Stores the argument as is; no unit or range check applies, and setCreated behaves the
         * same way.
         */
        public void setDeliverDate(long createDate) {
            this.deliverDate = createDate;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long cr) {
            this.created = cr;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
