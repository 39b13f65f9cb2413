/*
 * Plain contact record of name, phone and remark, also used as the list element inside
 * VehicleAndCustoms. Setters accept any value, null included.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class Custom extends BaseBean {

    private String name;
    private String phone;
    private String remark;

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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
