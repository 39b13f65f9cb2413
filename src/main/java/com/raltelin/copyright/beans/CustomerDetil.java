/*
 * One follow-up record for a customer: text, creation time, an integer type, a picture and a
 * recipient. A label is derived from type.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class CustomerDetil extends BaseBean {

    private String record;
    private long created;
    private int type;
    private String pic;
    private String sendTo;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSendTo() {
        return sendTo;
    }

    public void setSendTo(String sendTo) {
        this.sendTo = sendTo;
    }

    public String getTypeString() {
        // Only types 0 and 1 have labels, the phone-visit and on-site-visit texts. Every other
        // value, negative ones included, gives an empty string rather than null.
        switch (type) {
            case 0:
                return "电话拜访";
            case 1:
                return "上门拜访";
            default:
                return "";
        }
    }
}
