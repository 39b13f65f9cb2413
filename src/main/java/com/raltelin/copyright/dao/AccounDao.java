package com.raltelin.copyright.dao;

public class AccounDao {
    static String URL = "http://api.example";

    /**
     * 记一笔
     * me_id string true 用户ID
     * category string true 支出or收入
     * account_type string true 类型
     * account_value string true 类别
     * am_num string true 数量
     * am_price string true 金额
     * am_cause string true 事由
     * supplier string false 供应方
     * am_money string true 方式
     * songdan string false 数量
     * nocarry string false 未带出
     * price string false 单价
     * amount string false 金额
     * finance string false 财务备注
     * remarks string false 备注
     */
    public static final String URL_ACCOUNTING = URL + "/service/addAccount";

    /**
     * 状态
     * me_id string true 用户ID
     * type string true Income收入 or Expense支出
     * flag 0 顾问
     */
    public static final String URL_ACCOUNTING_STATE = URL + "/service/getAccountSetting";

    /**
     * 删除
     * me_id string true 用户ID
     * id Integer true 记录ID
     */
    public static final String URL_DEL_ACCOUNTING = URL + "/service/delMyAccount";

    /**
     * 记账信息列表
     * mobile string true 手机号
     * start string false
     * state string false
     */
    public static final String URL_ACCOUNTING_FINISH = URL + "/service/getMyAccount";
}
