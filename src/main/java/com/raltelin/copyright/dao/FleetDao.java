/*
 * Endpoint addresses for fleet vehicles and drivers, each built from one base URL.
 * VEHICLES_UPDATA_DRIVERS and VEHICLES_UPDATE_VEHICLEDRIVERS hold the same path, so both reach one
 * endpoint.
 */
package com.raltelin.copyright.dao;

public class FleetDao {
    /**
     * Joined into every field below during class initialization, so a later assignment does not
     * change them.
     */
    static String URL = "http://api.example";
    /**
     * 我的车辆
     */
    public static String VEHICLES_GET_MYVEHICLES = URL + "/vehicles/getMyVehicles";
    /**
     * 添加车辆
     */
    public static String VEHICLES_ADD_VEHICLES = URL + "/vehicles/addVehicles";
    /**
     * 添加司机
     */
    public static String VEHICLES_ADDDRIVERS = URL + "/vehicles/addVehicleDrivers";
    /**
     * 编辑司机
     */
    public static String VEHICLES_UPDATA_DRIVERS = URL + "/vehicles/updateVehicleDrivers";
    /**
     * 单车油耗
     */
    public static String VEHICLES_GET_DRIVERMILES = URL + "/vehicles/getDriverMiles";

    /**
     * 更新车辆司机
     */
    public static String VEHICLES_UPDATE_VEHICLEDRIVERS = URL + "/vehicles/updateVehicleDrivers";
}
