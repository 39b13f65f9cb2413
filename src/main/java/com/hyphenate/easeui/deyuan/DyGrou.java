/*
 * Plain data holder for a chat group: its id, display name and head picture. Each is read and
 * written through a getter and setter pair with no checks.
 */
package com.hyphenate.easeui.deyuan;

public class DyGrou extends BaseBean {

    private String groupId;
    private String name;
    private String headPic;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
