/*
 * Endpoint addresses for vehicle orders (list, order, deliver, detail, delete), plus a full
 * customer list. Each is the base URL joined with a path.
 */
package com.raltelin.copyright.dao;

public class CarOrderDao {
    /**
     * Read once while the class initializes to build the fields below. Changing it afterwards does
     * not alter them.
     */
    static String URL = "http://api.example";
    // 获取订车信息表
    public static String CAR_ORDER_GETALLVEHICLEORDER = URL + "/business/getAllVehicleOrder";
    // 订车
    public static String CAR_BUSINESS_ORDERVEHICLE = URL + "/business/orderVehicle";
    // 发车
    public static String CAR_BUSINESS_DELIVERVEHICLE = URL + "/business/deliverVehicle";
    // 查看订单详情
    public static String CAR_BUSINESS_GETORDERDETAIL = URL + "/business/getOrderDetail";
    // 删除订车
    public static String CAR_BUSINESS_DELETE_VEHICLE = URL + "/business/deleteVehicleOrder";
    // 获取所有客户
    public static String GET_ALL_CUSTOMER = URL + "/customer/getAllCustomer";
}
