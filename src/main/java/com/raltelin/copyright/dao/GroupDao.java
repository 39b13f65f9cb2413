/*
 * Endpoint addresses for the user list and for group chats: create, read, update, change members
 * and delete. Each is the base URL joined with a path.
 */
package com.raltelin.copyright.dao;

public class GroupDao {
    /**
     * Read only while the class initializes, so changing it later leaves the fields below as
     * built.
     */
    static String URL = "http://api.example";
    /**
     * 用户列表
     */
    public static String USER_GETALLUSER = URL + "/user/getAllUser";
    /**
     * 创建群聊
     */
    public static String NEW_CHAT_DOCREATE_GROUPCHAT  = URL + "/chat/doCreateGroupChat";

    /**
     * 获取群详情
     */
    public static String CHAT_GETGROUP_DETAIL_BYID  = URL + "/chat/getGroupDetailById";

    /**
     * 更新群详情
     */
    public static String CHAT_DOUPDATE_GROUP_DETAIL  = URL + "/chat/doUpdateGroupDetail";

    /**
     * 添加或删除群成员
     */
    public static String CHAT_DO_ADD_OR_DELETE_USER  = URL + "/chat/doAddOrDeleteUser";
    /**
     * 删除群
     */
    public static String CHAT_DO_DELETE_GROUP  = URL + "/chat/doDeleteGroup";
}
