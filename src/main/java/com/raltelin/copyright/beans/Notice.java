/*
 * A notice with title, content, author name, a date as a long, a photo reference and a note, all
 * plain fields without checks.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class Notice extends BaseBean {

    private String title;
    private String content;
    private String name;
    /**
     * Primitive long, so an unset date reads 0 rather than null.
     */
    private long date;
    private String photo;
    private String note;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
