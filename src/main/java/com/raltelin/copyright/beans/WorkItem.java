/*
 * A work item with an int id, which reads 0 until set, and a name, both with plain getters and
 * setters.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class WorkItem extends BaseBean {

    private int id;
    private String name;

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
}
