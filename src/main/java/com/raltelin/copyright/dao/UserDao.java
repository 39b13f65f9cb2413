package com.raltelin.copyright.dao;

public class UserDao {
    static String URL = "http://api.example";
    /**
     * 图像上传
     * mobile string true 手机
     * pathPic string true 图片
     * token string true token
     */
    public static String USER_UPLOAD_HEADPIC = URL + "/user/uploadHeadPic";

    /**
     * 用户登录
     * phone string true
     * device_id string true IMEI
     * device_type string true Android
     * password string true
     * flag string true
     */
    public static String USER_LOGIN = URL + "/user/login";
    /**
     * 重置密码
     */
    public static String USER_RESET_PSWORD = URL + "/user/passwordReset";

    /**
     * 反馈
     */
    public static String URL_FEED_BACK = URL + "/notices/feedback";
}
