/*
 * Holds the server endpoint addresses for assessments, user lookup by phone, customers, service
 * logs, waybills, vehicles and customer transfers. Each address is the shared base URL joined with
 * a path. Other classes read these fields when they build requests; nothing here sends a request.
 * The strings are joined once, when the class is first initialized.
 */
package com.raltelin.copyright.dao;

public class AdminDao {
    /**
     * Base host for every field below. The fields are joined from it during class initialization,
     * so assigning a new value to URL later leaves them unchanged.
     */
    static String URL = "http://api.example";
    /**
     * Every field is public and not final, so any caller can replace an endpoint at runtime, and
     * readers then see the new value.
     */
    public static String  ADMIN_GET_ASSESSMENT = URL + "/assess/getAssessmentRecord";

    public static String ADMIN_USER_GETUSERBYPHONE = URL + "/user/getUsersByPhone";

    public static String ADMIN_ASSESS_GETASSESSMENTTIEMS = URL + "/assess/getAssessmentItems";

    public static String ADMIN_WX_DOEMPLOY_ASSESSMENT = URL + "/wx/doEmployeeAssessment";



    
    // 客户管理
    // 按用户 获取客户
    public static String CUSTOMER_GETCUSTOMER_BYUSER = URL + "/customer/getCustomerByUser";


    // 服务日志
    // 获得一定时间内 某客户的服务日志。
    public static String LOG_GETRECORD_BYCUSTOMER = URL + "/log/getRecordByUserByCustomerByCreated";

    // 添加一条服务日志
    public static String LOG_DOADD_VISIT_RECORD = URL + "/log/doAddVisitRecord";

    // 获取指定状态的运单
    public static String WAYBILL_GET_WAYBILLBY_STATE = URL + "/waybill/getWayBillByState";

    // 获取运单详情
    public static String WAYBILL_GETWAY_BILLDETAIL_BYNO = URL + "/waybill/getWaybillDetailByNo";

    // 添加客户
    public static String ADD_CUSTOMER = URL + "/custom/addCustom";
    // 添加客户到公海
    public static String ADD_COMPANY_CUSTOMER = URL + "/custom/addCompanyCustom";
    /**
     * Under the same /custom prefix as the two add-customer endpoints above.
     */
    public static String ADD_CUSTOMER_DETAIL = URL + "/custom/addCustomDetail";
    // 获取所有车型
    public static String CUSTOM_GET_ALLVEHICLE = URL + "/custom/getVehicle";
    // 获取所有客户
    public static String CUSTOM_GET_ALLCUSTOM = URL + "/custom/getAllCustom";
    // 转移客户
    public static String CUSTOMER_TOREMOVE_CUSTOMER = URL + "/custom/toRemoveCustomer";
    // 客户申请退回
    public static String CUSTOMER_CHANGE_CUSTOMER_STATE = URL + "/custom/changeCustomerState";
    // 回访记录
    public static String CUSTOMER_ADDCUSTOMER_PROGRESS = URL + "/custom/addCustomerProgress";
    // 获取回访记录
    public static String CUSTOMER_GET_ALLCUSTOMER_PROGRESS = URL + "/custom/getAllCustomerProgress";
    // 订单流失分析
    public static String CUSTOMER_ADD_ALLCUSTOMER_PROGRESS = URL + "/custom/addDefeatAnalysis";
    // 客户退公海申请表
    public static String CUSTOMER_GETAll_CUSTOMERRETURN = URL + "/custom/getAllCustomerReturn";
    // 同意客户退公海申请
    public static String CUSTOMER_ADDCUSTOMERRETURNRECORD = URL + "/custom/addCustomerReturn";
    // 获取客户信息表
    public static String CUSTOMER_GETFILECARD = URL + "/custom/getFileCard";
    // 添加车辆
    public static String CUSTOMER_ADDVEHICLE = URL + "/custom/addVehicle";
    // 公司客户合并
    public static String CUSTOMER_COMBINE = URL + "/custom/customerCombine";
    //客户申请转公司
    public static String CUSTOMER_TO_COMPANY = URL + "/custom/customerToCompany";
}
