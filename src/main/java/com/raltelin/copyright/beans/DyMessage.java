/*
 * A message with a numeric id and type, a title and body text. type is a plain int with no labels
 * or checks here, and the primitive fields read 0 until set.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class DyMessage extends BaseBean {

    private int id;
    private int type;
    private String title;
    private String msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
