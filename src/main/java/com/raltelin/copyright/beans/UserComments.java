/*
 * Holds a comment text and an ishide flag, which defaults to false, through plain accessors; both
 * fields are package-private.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class UserComments extends BaseBean {

    String comment;
    boolean ishide;

    public boolean isIshide() {
        return ishide;
    }

    public void setIshide(boolean ishide) {
        this.ishide = ishide;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
