/*
 * Full literal addresses for daily log records and job items. They are read by FillLogModel and
 * LogRuningModle.
 */
package com.raltelin.copyright.dao;

public class LogDao {
    /**
     * 新建日志
     */
    public static final String CREAT_DAY_RECORD = "http://api.example/user/dayRecord";
    /**
     * 任务项
     */
    public static final String GET_JOBITEMS = "http://api.example/user/jobItems";
    /**
     * 今日日志
     */
    public static final String GET_DAY_RECORDS = "http://api.example/user/dayRecords";
}
