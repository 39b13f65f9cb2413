/*
 * Holds one delivery record as fourteen fields with accessors, mixing Date timestamps, Integer
 * state codes and String values; each setter stores its argument unchanged and each getter returns
 * the stored reference.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.Date;

public class VehicleDeliver extends BaseBean {
    /**
     * Both dates are Date objects shared with callers through the accessors, unlike
     * VehicleBusiness, which keeps its deliverDate as a String.
     */
    Date created;
    Date deliverDate;
    Integer id;
    String objectState;
    /**
     * The Integer state fields start null, so code that compares them with int constants must
     * check for null before unboxing.
     */
    Integer qualifiedState;
    String remark;
    String sd;
    Integer ticketState;
    String van;
    /**
     * Holds a plain Integer id value; this class does not check it against any other record.
     */
    Integer vehicleBusinessId;
    String vehicleFitType;
    /**
     * vehicleState and objectState are free text while the other states are Integer codes, so the
     * two kinds cannot be compared directly.
     */
    String vehicleState;
    Integer vehicleType;
    String vin;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(Date deliverDate) {
        this.deliverDate = deliverDate;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public Integer getQualifiedState() {
        return qualifiedState;
    }

    public void setQualifiedState(Integer qualifiedState) {
        this.qualifiedState = qualifiedState;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    public Integer getTicketState() {
        return ticketState;
    }

    public void setTicketState(Integer ticketState) {
        this.ticketState = ticketState;
    }

    public String getVan() {
        return van;
    }

    public void setVan(String van) {
        this.van = van;
    }

    public String getVehicleFitType() {
        return vehicleFitType;
    }

    public void setVehicleFitType(String vehicleFitType) {
        this.vehicleFitType = vehicleFitType;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Integer getVehicleBusinessId() {
        return vehicleBusinessId;
    }

    /**
     * Accepts null, which leaves the record without this id.
     */
    public void setVehicleBusinessId(Integer vehicleBusinessId) {
        this.vehicleBusinessId = vehicleBusinessId;
    }
}
