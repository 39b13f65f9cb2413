/*
 * Holds one vehicle sale record as a flat set of forty fields, with a getter and setter for each
 * and a toString that prints every field on one line. Nearly all values, including prices, amounts
 * and dates, are kept as String and passed through unchanged, so any parsing or format checking
 * must happen in the code that fills or reads the record. Only created is a Date, and only id and
 * deliverState are Integer. The fields have no access modifier, so classes in the same package can
 * read or write them without going through the accessors.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.Date;

public class VehicleBusiness extends BaseBean {
    /**
     * Fields are package-private and start as null, so a record filled field by field stays partly
     * null until each setter has run; toString prints those gaps as the text null.
     */
    String amount;
    String bank;
    String buildDate;
    String chassisNumber;
    String color;
    /**
     * The only Date field; the getter and setter pass the same Date object back and forth, so
     * changing the returned object through its own setters changes this record too.
     */
    Date created;
    /**
     * deliverDate and the other date fields here are strings, so sorting or comparing them works
     * on characters unless the caller parses them first; for example "10" sorts before "9".
     */
    String deliverDate;
    /**
     * Integer rather than int, so an unset state is null instead of 0, and unboxing it without a
     * null check throws a NullPointerException.
     */
    Integer deliverState;
    String engineType;
    String frontMoney;
    /**
     * The guarantor fields are independent strings; setting one neither requires nor clears the
     * others.
     */
    String guarantor;
    String guarantorCard;
    String guarantorPhone;
    String guarantorWife;
    String guarantorWifeCard;
    /**
     * Null until setId runs, and setId also accepts null.
     */
    Integer id;
    String insuranceDate;
    String linkedCompany;
    String linkedPhone;
    String name;
    String operator;
    String orderDate;
    String orderNo;
    String otherConfig;
    String outDate;
    String payType;
    String phone;
    /**
     * price, amount, frontMoney and the trailer price and amount are text, so any arithmetic needs
     * parsing first; an empty string or non-numeric text is stored without complaint.
     */
    String price;
    String remark;
    String speedChanging;
    /**
     * The trailer-prefixed fields parallel the vehicle's own orderNo, chassisNumber, price,
     * amount, config and number fields; nothing links the two groups, and either may stay null
     * while the other is filled.
     */
    String trailerAmount;
    String trailerChassisNumber;
    String trailerConfig;
    String trailerNumber;
    String trailerOrderNo;
    String trailerOtherConfig;
    String trailerPrice;
    String vehicleBridge;
    String vehicleNumber;
    String vehicleType;

    public Date getCreated() {
        return created;
    }

    /**
     * Keeps the caller's Date object itself, so later changes the caller makes to it show up in
     * this record.
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Like every setter here, stores the argument as given, with no trimming, validation or null
     * check.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer getDeliverState() {
        return deliverState;
    }

    public void setDeliverState(Integer deliverState) {
        this.deliverState = deliverState;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(String frontMoney) {
        this.frontMoney = frontMoney;
    }

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public void setGuarantor(String guarantor) {
        this.guarantor = guarantor;
    }

    public String getGuarantorCard() {
        return guarantorCard;
    }

    public void setGuarantorCard(String guarantorCard) {
        this.guarantorCard = guarantorCard;
    }

    public String getGuarantorPhone() {
        return guarantorPhone;
    }

    public void setGuarantorPhone(String guarantorPhone) {
        this.guarantorPhone = guarantorPhone;
    }

    public String getGuarantorWife() {
        return guarantorWife;
    }

    public void setGuarantorWife(String guarantorWife) {
        this.guarantorWife = guarantorWife;
    }

    public String getGuarantorWifeCard() {
        return guarantorWifeCard;
    }

    public void setGuarantorWifeCard(String guarantorWifeCard) {
        this.guarantorWifeCard = guarantorWifeCard;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInsuranceDate() {
        return insuranceDate;
    }

    public void setInsuranceDate(String insuranceDate) {
        this.insuranceDate = insuranceDate;
    }

    public String getLinkedCompany() {
        return linkedCompany;
    }

    public void setLinkedCompany(String linkedCompany) {
        this.linkedCompany = linkedCompany;
    }

    public String getLinkedPhone() {
        return linkedPhone;
    }

    public void setLinkedPhone(String linkedPhone) {
        this.linkedPhone = linkedPhone;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOtherConfig() {
        return otherConfig;
    }

    public void setOtherConfig(String otherConfig) {
        this.otherConfig = otherConfig;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpeedChanging() {
        return speedChanging;
    }

    public void setSpeedChanging(String speedChanging) {
        this.speedChanging = speedChanging;
    }

    /**
     * Returns the raw text, or null if it was never set; callers must parse it themselves.
     */
    public String getTrailerAmount() {
        return trailerAmount;
    }

    public void setTrailerAmount(String trailerAmount) {
        this.trailerAmount = trailerAmount;
    }

    public String getTrailerChassisNumber() {
        return trailerChassisNumber;
    }

    public void setTrailerChassisNumber(String trailerChassisNumber) {
        this.trailerChassisNumber = trailerChassisNumber;
    }

    public String getTrailerConfig() {
        return trailerConfig;
    }

    public void setTrailerConfig(String trailerConfig) {
        this.trailerConfig = trailerConfig;
    }

    public String getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(String trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public String getTrailerOrderNo() {
        return trailerOrderNo;
    }

    public void setTrailerOrderNo(String trailerOrderNo) {
        this.trailerOrderNo = trailerOrderNo;
    }

    public String getTrailerOtherConfig() {
        return trailerOtherConfig;
    }

    public void setTrailerOtherConfig(String trailerOtherConfig) {
        this.trailerOtherConfig = trailerOtherConfig;
    }

    public String getTrailerPrice() {
        return trailerPrice;
    }

    public void setTrailerPrice(String trailerPrice) {
        this.trailerPrice = trailerPrice;
    }

    public String getVehicleBridge() {
        return vehicleBridge;
    }

    public void setVehicleBridge(String vehicleBridge) {
        this.vehicleBridge = vehicleBridge;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * vehicleType is a String here, while VehicleDeliver stores its vehicleType as an Integer, so
     * moving the value between the two types needs a conversion.
     */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Builds the text by concatenation, in its own field order rather than declaration order. Most
     * String fields are wrapped in single quotes, but orderDate, deliverDate, price, amount,
     * trailerPrice, trailerAmount, buildDate, insuranceDate and outDate are printed bare. For
     * example, name "Wang" and price "120" print as name='Wang' and price=120, and a null name
     * prints as name='null'.
     */
    @Override
    public String toString() {
        // created goes through Date.toString, so its text follows the default time zone of the
        // running JVM.
        return "VehicleBusiness{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", payType='" + payType + '\'' +
                ", bank='" + bank + '\'' +
                ", orderDate=" + orderDate +
                ", deliverDate=" + deliverDate +
                ", frontMoney='" + frontMoney + '\'' +
                ", deliverState=" + deliverState +
                ", vehicleType='" + vehicleType + '\'' +
                ", color='" + color + '\'' +
                ", engineType='" + engineType + '\'' +
                ", speedChanging='" + speedChanging + '\'' +
                ", vehicleBridge='" + vehicleBridge + '\'' +
                ", otherConfig='" + otherConfig + '\'' +
                ", price=" + price +
                ", amount=" + amount +
                ", orderNo='" + orderNo + '\'' +
                ", chassisNumber='" + chassisNumber + '\'' +
                ", vehicleNumber='" + vehicleNumber + '\'' +
                ", trailerConfig='" + trailerConfig + '\'' +
                ", trailerOtherConfig='" + trailerOtherConfig + '\'' +
                ", trailerPrice=" + trailerPrice +
                ", trailerAmount=" + trailerAmount +
                ", trailerOrderNo='" + trailerOrderNo + '\'' +
                ", trailerChassisNumber='" + trailerChassisNumber + '\'' +
                ", trailerNumber='" + trailerNumber + '\'' +
                ", buildDate=" + buildDate +
                ", insuranceDate=" + insuranceDate +
                ", outDate=" + outDate +
                ", guarantor='" + guarantor + '\'' +
                ", guarantorCard='" + guarantorCard + '\'' +
                ", guarantorWife='" + guarantorWife + '\'' +
                ", guarantorWifeCard='" + guarantorWifeCard + '\'' +
                ", guarantorPhone='" + guarantorPhone + '\'' +
                ", linkedCompany='" + linkedCompany + '\'' +
                ", linkedPhone='" + linkedPhone + '\'' +
                ", created=" + created +
                ", remark='" + remark + '\'' +
                ", operator='" + operator + '\'' +
                '}';
    }
}
