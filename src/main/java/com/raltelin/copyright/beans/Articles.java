/*
 * Article record holding id, title, author name, image address, creation time, read count and body
 * text. It adds one display string derived from the read count.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class Articles extends BaseBean {

    private int id;
    private String title;
    private String userName;
    private String imageUrl;
    private long created;
    /**
     * Primitive int, so an unset count shows as 0 in getReadCountStr.
     */
    private int readCount;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getReadCountStr() {
        // Built on each call from readCount, so it always matches the field: 12 gives "12人阅读".
        return readCount + "人阅读";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
