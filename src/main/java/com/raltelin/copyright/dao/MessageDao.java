/*
 * Endpoint addresses for listing companies, in two variants, and for listing a company's users.
 */
package com.raltelin.copyright.dao;

public class MessageDao {
    /**
     * Joined into the three fields below when the class initializes.
     */
    static String URL = "http://api.example";
    // 获得所有子公司
    public static String MESSAGE_ORGANIZATION = URL + "/company/getAllCompany";
    //获得所有子公司
    public static String NEW_MESSAGE_ORGANIZATION = URL + "/company/getAllCompanyNew";
    //获得公司员工
    public static String MESSAGE_COMPANY = URL + "/user/getUsersByCompany";

}
