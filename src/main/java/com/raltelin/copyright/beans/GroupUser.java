/*
 * Adds a char and three strings to User; nothing here keeps them in step with name or with each
 * other.
 */
package com.raltelin.copyright.beans;

/** A user of the colleague lists, with what those lists add. */
public class GroupUser extends User {

    /**
     * Primitive char, so it reads the null character until set.
     */
    private char code;
    private String firetcode;
    private String pinyin;
    /**
     * A plain stored string; no sorting logic lives in this class.
     */
    private String sortLetters;

    public char getCode() {
        return code;
    }

    public void setCode(char code) {
        this.code = code;
    }

    public String getFiretcode() {
        return firetcode;
    }

    public void setFiretcode(String firetcode) {
        this.firetcode = firetcode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
