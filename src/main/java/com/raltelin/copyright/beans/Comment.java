/*
 * A user comment: author name, head picture, text and an integer state. The class attaches no
 * meaning to state values and checks none.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class Comment extends BaseBean {

    /**
     * Primitive int, so it reads 0 until set.
     */
    private int state;
    private String userName;
    private String content;
    private String headPic;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
