/*
 * Bundles one customer with the list of vehicles linked to that customer, as a serializable bean
 * with plain accessors.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

public class CustomerFile extends BaseBean {

    /**
     * The customer this file belongs to; each CustomerFile holds its own value.
     */
    private NewCustom custom;


    public NewCustom getCustom() {
        return custom;
    }

    public void setCustom(NewCustom custom) {
        this.custom = custom;
    }

    /**
     * Holds the list reference passed to setVehicles; it stays null until set, and toString then
     * prints null.
     */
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
