/*
 * Holds a SecondaryBu id and name together with a checkbox flag, through plain accessors and a
 * toString.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class SecondaryBu extends BaseBean {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly without the setters.
     */
    int  secondaryBuId;
    String secondaryBuName;
    /**
     * The accessors are isCheckBox and setCheckBox; the flag defaults to false.
     */
    boolean isCheckBox;

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public int getSecondaryBuId() {
        return secondaryBuId;
    }

    public void setSecondaryBuId(int secondaryBuId) {
        this.secondaryBuId = secondaryBuId;
    }

    public String getSecondaryBuName() {
        return secondaryBuName;
    }

    public void setSecondaryBuName(String secondaryBuName) {
        this.secondaryBuName = secondaryBuName;
    }

    @Override
    public String toString() {
        return "SecondaryBu{" +
                "secondaryBuId=" + secondaryBuId +
                ", secondaryBuName='" + secondaryBuName + '\'' +
                ", isCheckBox=" + isCheckBox +
                '}';
    }

}
