/*
 * Holds one return-visit entry as two unparsed Strings and a boolean flag, with accessors and a
 * toString.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class ReturnVisitRecord extends BaseBean {
    /**
     * Its accessors are named isOne and setOne, dropping the field's is prefix.
     */
    private boolean isOne;
    /**
     * returnVisitTimes and returnVisitTime differ only by the trailing s; both are kept as raw
     * text with no parsing or validation.
     */
    private String returnVisitTimes;
    private String returnVisitTime;

    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    public String getReturnVisitTimes() {
        return returnVisitTimes;
    }

    public void setReturnVisitTimes(String returnVisitTimes) {
        this.returnVisitTimes = returnVisitTimes;
    }

    public String getReturnVisitTime() {
        return returnVisitTime;
    }

    public void setReturnVisitTime(String returnVisitTime) {
        this.returnVisitTime = returnVisitTime;
    }

    @Override
    public String toString() {
        return "ReturnVisitRecord{" +
                "returnVisitTimes='" + returnVisitTimes + '\'' +
                ", returnVisitTime='" + returnVisitTime + '\'' +
                ", isOne=" + isOne +
                '}';
    }
}
