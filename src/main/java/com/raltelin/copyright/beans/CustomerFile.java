package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

/**
 * Customer file with the customer's vehicles.
 */
public class CustomerFile extends BaseBean {

    /**
     * Static: one value is shared by every CustomerFile, and the last setCustom call on any
     * instance wins.
     */
    private static NewCustom custom;


    public static NewCustom getCustom() {
        return custom;
    }

    public void setCustom(NewCustom custom) {
        CustomerFile.custom = custom;
    }

    private List<NewVehicle> vehicles;

    public List<NewVehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<NewVehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public String toString() {
        return "CustomerFile{" +
                "custom=" + custom +
                ", vehicles=" + vehicles +
                '}';
    }
}
