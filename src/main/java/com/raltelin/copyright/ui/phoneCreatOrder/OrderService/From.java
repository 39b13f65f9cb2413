/*
 * Holds one party's contact name, two phone numbers, company name and bank name, account holder
 * and account number, all as plain strings. Each setter stores its value as given with no checks,
 * so unset or null fields read back as null.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;

public class From extends BaseBean {

    private String contact;
    private String phone;
    /**
     * Kept apart from phone, so a fixed and a mobile number can both be carried.
     */
    private String mobilePhone;
    private String companyName;
    /**
     * bankName, bankUserName and bankNo are stored independently; nothing here requires them to be
     * set together.
     */
    private String bankName;
    private String bankUserName;
    private String bankNo;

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

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
