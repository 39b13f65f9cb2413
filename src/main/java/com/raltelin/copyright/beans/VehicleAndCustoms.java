/*
 * Bundles one NewVehicle with a list of Custom contacts. Both references are stored and returned
 * as given, so either may be null.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

public class VehicleAndCustoms extends BaseBean {

    private NewVehicle vehicle;
    private List<Custom> customs;

    public NewVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(NewVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public List<Custom> getCustoms() {
        return customs;
    }

    public void setCustoms(List<Custom> customs) {
        this.customs = customs;
    }
}
