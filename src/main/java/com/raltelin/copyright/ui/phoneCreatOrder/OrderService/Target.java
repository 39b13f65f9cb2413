/*
 * Holds a party's contact name, two phone numbers, company name and address as plain strings. Its
 * first four fields match From, but it carries an address where From carries bank details. Setters
 * store values without checks, and unset fields read as null.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

public class Target extends BaseBean {

    private String contact;
    private String phone;
    private String mobilePhone;
    private String companyName;
    private String address;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
