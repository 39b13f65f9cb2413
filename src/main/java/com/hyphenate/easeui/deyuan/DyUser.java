/*
 * Plain data holder for a chat user keyed by phone, with a name and head picture. The setters
 * store any value given, null included, and the getters return it unchanged.
 */
package com.hyphenate.easeui.deyuan;

public class DyUser extends BaseBean {

    private String phone;
    private String name;
    private String headPic;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
