/*
 * A login endpoint on its own host and port, separate from the base URL the other DAO classes use.
 */
package com.raltelin.copyright.dao;

public class PhoneCreateOrderDao {
    static String URL = "http://203.0.113.10:8123";
    /**
     * 登录
     */
    public static final String PHONE_LOGIN = URL+"/dologin";
}
