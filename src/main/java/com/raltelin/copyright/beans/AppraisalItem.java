/*
 * Plain record for one appraisal entry: a numeric id, the item text and its description, each with
 * a getter and setter.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class AppraisalItem extends BaseBean {

    /**
     * Primitive, so it reads 0 until set.
     */
    private int id;
    private String item;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
