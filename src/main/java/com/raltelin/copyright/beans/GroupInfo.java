/*
 * A chat group's details: its id, creator, head picture and member list as GroupUser entries,
 * which carry the sorting strings those lists use.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

public class GroupInfo extends BaseBean {

    private String groupId;
    private String creator;
    private String headPic;
    /**
     * Stored and returned as the same list object, so changes made through the getter's result
     * show up here.
     */
    private List<GroupUser> groupUsers;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public List<GroupUser> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(List<GroupUser> groupUsers) {
        this.groupUsers = groupUsers;
    }
}
