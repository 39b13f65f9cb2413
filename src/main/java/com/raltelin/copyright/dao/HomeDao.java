/*
 * A single full endpoint address for fetching banners.
 */
package com.raltelin.copyright.dao;

public class HomeDao {
    /**
     * 获取banner
     */
    public static final String URL_GET_BANNER = "http://api.example/users/getBanners";
}
