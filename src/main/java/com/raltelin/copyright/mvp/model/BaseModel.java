/*
 * Common reply envelope with an int code and a text message; the class attaches no meaning to code
 * values.
 */
package com.raltelin.copyright.mvp.model;

import com.raltelin.copyright.base.BaseBean;

public class BaseModel extends BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
