/*
 * Main business line with an id, a name and a list of secondary lines, plus an isCheckBox flag
 * kept beside that data.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

import java.util.List;

/**
 * 主营车系
 */

public class Major extends BaseBean {

    int majorBuId;
    String majorBuName;
    /**
     * Null until setSecondaryBu is called; the getter returns the stored list reference itself.
     */
    List<SecondaryBu> secondaryBu;  //次营车系
    /**
     * Set through setCheckBox and read with isCheckBox; toString leaves it out.
     */
    boolean isCheckBox;

    public int getMajorBuId() {
        return majorBuId;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public void setMajorBuId(int majorBuId) {
        this.majorBuId = majorBuId;
    }

    public String getMajorBuName() {
        return majorBuName;
    }

    public void setMajorBuName(String majorBuName) {
        this.majorBuName = majorBuName;
    }

    public List<SecondaryBu> getSecondaryBu() {
        return secondaryBu;
    }

    public void setSecondaryBu(List<SecondaryBu> secondaryBu) {
        this.secondaryBu = secondaryBu;
    }

    @Override
    public String toString() {
        return "Major{" +
                "majorBuId=" + majorBuId +
                ", majorBuName='" + majorBuName + '\'' +
                ", secondaryBu=" + secondaryBu +
                '}';
    }

}
