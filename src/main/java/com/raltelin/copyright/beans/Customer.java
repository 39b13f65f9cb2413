/*
 * Customer record with name, phone, address, company and a pinyin string, all text with getters
 * and setters and no checks.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class Customer extends BaseBean {

    private String name;
    private String phone;
    private String address;
    private String company;
    /**
     * Held separately from name; nothing here derives or updates it when name changes.
     */
    private String pinyin;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
