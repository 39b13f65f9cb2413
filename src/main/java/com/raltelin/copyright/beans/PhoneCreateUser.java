/*
 * Holds one user's role, branch name, user name and numeric id. The three String getters
 * substitute fixed placeholder text when MyTextUtil.isNullOrEmpty flags the stored value, so
 * display code gets text in place of a missing value.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.MyTextUtil;

public class PhoneCreateUser extends BaseBean {
    private String role;
    private String branchesName;
    private String userName;
    /**
     * No fallback applies to userId; an unset id reads as zero.
     */
    private int userId;

    public String getRole() {
        return MyTextUtil.isNullOrEmpty(role) ? "未赋予角色" : role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getBranchesName() {
        return MyTextUtil.isNullOrEmpty(branchesName) ? "网点飞了" : branchesName;
    }

    public void setBranchesName(String branchesName) {
        this.branchesName = branchesName;
    }

    public String getUserName() {
        return MyTextUtil.isNullOrEmpty(userName) ? "未设置名字" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
