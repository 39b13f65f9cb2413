package com.raltelin.copyright.dao;

public class MicDao {

    /**
     * 文章列表
     * page string true 页码
     * time string false Integer
     * id string false
     * * type=1 理论
     * * type=2 工具
     * * type=3 文化
     */
    public static String GET_ARTICLES = "http://api.example/notices/getArticles";

    /**
     * 根据id获取文章内容
     */
    public static String GET_ARTICLES_BYID = "http://api.example/notices/getArticleById";
    /**
     * 未读文章数
     * user_id string true
     * type string true
     */
    public static String COUNT_NO_READ_ARTICLE = "http://api.example/notices/countNoReadArticle";

    /**
     * 未读文章
     * user_id string true 用户ID
     * type string true
     */
    public static String GET_NO_READ_ARTICLE = "http://api.example/notices/getNoReadArticle";

    /**
     * 论坛详情
     * NOTICE_ID
     */
    public static String GET_FORUM_DETAIL = "http://api.example/notices/getArticleById";

    /**
     * 获取评论
     * notice_id string true 文章ID
     * start 0 string false
     * page 20 string false
     */
    public static String GET_COMMENT = "http://api.example/notices/getComment";

    /**
     * 评论
     * notice_id string true 文章ID
     * me_id string true 评论者ID
     * content string true 内容
     */
    public static String ADD_COMMENT = "http://api.example/notices/addComment";


    //先充值 再打电话 当号码不在白名单中
    public static String Do_SWEET_AND_PAY = "http://api.example/phone/doSweetAndPay";

    //充值账户，提升权限，添加到白名单中
    public static String PHONE_SWEET = "http://api.example/phone/sweet";
}
