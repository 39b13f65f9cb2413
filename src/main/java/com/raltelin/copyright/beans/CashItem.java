/*
 * One slice of a cash breakdown: a label, a colour stored as an int and a whole-number percentage.
 * Neither number is range-checked.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class CashItem extends BaseBean {

    private String name;
    private int color;
    private int percentage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
