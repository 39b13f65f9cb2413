/*
 * Holds one customer's contact, company and bank details as a BaseBean. Every String getter passes
 * its field through MyTextUtil.isNullOrEmpty and returns "" in place of a null or empty value, so
 * display code never gets null from it. Setters store the value unchanged, so the substitution
 * happens on each read and the field itself may still hold null. The two int fields have no such
 * step and read 0 until set.
 */
package com.raltelin.copyright.ui.phoneCreatOrder.OrderService;

import com.raltelin.copyright.base.BaseBean;
import com.raltelin.copyright.utils.MyTextUtil;

/**
 * 描述：客户信息
 */
public class PHCustom extends BaseBean {
    /**
     * String fields may hold null; only the matching getters hide that.
     */
    private String address;
    private String line;
    private String created;
    private String companyName;
    private String remark;
    private String bankName;


    /**
     * Primitive int, so an unset value reads as 0 rather than null, and 0 cannot be told apart
     * from a real value of 0.
     */
    private int managerNo;
    private String phone02;
    private String phone;
    private String bankUserName;
    private String contact;
    private String bankNo;
    private int id;

    public String getAddress() {
        // Example: after setAddress(null) or setAddress(""), this returns ""; after
        // setAddress("A1") it returns "A1".
        return MyTextUtil.isNullOrEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        // Stores the argument as is, with no trimming or null check, so an empty value is only
        // replaced when read.
        this.address = address;
    }

    public String getLine() {
        return MyTextUtil.isNullOrEmpty(line) ? "" : line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getCreated() {
        return MyTextUtil.isNullOrEmpty(created) ? "" : created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCompanyName() {
        return MyTextUtil.isNullOrEmpty(companyName) ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRemark() {
        return MyTextUtil.isNullOrEmpty(remark) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBankName() {
        return MyTextUtil.isNullOrEmpty(bankName) ? "" : bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getManagerNo() {
        return managerNo;
    }

    public void setManagerNo(int managerNo) {
        this.managerNo = managerNo;
    }

    public String getPhone02() {
        return MyTextUtil.isNullOrEmpty(phone02) ? "" : phone02;
    }

    public void setPhone02(String phone02) {
        this.phone02 = phone02;
    }

    public String getPhone() {
        return MyTextUtil.isNullOrEmpty(phone) ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankUserName() {
        return MyTextUtil.isNullOrEmpty(bankUserName) ? "" : bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getContact() {
        return MyTextUtil.isNullOrEmpty(contact) ? "" : contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBankNo() {
        return MyTextUtil.isNullOrEmpty(bankNo) ? "" : bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
