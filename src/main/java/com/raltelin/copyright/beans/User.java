/*
 * Base user record with id, name, phone and head picture. Company and GroupUser extend it, so both
 * share these four fields.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class User extends BaseBean {

    /**
     * Primitive int, so a user with no id set reads 0.
     */
    private int id;
    private String name;
    private String phone;
    private String headPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
