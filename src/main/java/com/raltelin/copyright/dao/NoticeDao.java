package com.raltelin.copyright.dao;

public class NoticeDao {
    static String URL = "http://api.example";
    /**
     * 获取通知
     * start 0 string true
     * page 20 string true
     */
    public static final String URL_GETALL_NOTICES = URL + "/notices/getAllNotices";
    /**
     * 获取标题
     * user_id string true 用户ID
     * start string true
     * status string true
     */
    public static final String URL_GETALL_TITLE = URL + "/notices/getAllTitles";

    /**
     * 获取通知记录
     * user_id string true 用户ID
     * notice_id string true Notice-ID
     */
    public static final String URL_GETALL_RECORDS = URL + "/notices/getAllRecords";

    /**
     * 添加通知
     */
    public static final String URL_ADD_NOTICES = URL + "/notices/doAddNotice";

}
