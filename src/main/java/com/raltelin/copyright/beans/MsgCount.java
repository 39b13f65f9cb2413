/*
 * Holds three counters and three matching first-item strings, one pair each for notices, exposures
 * and information, with plain getters and setters and a toString that prints every field; no value
 * is checked or derived.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class MsgCount extends BaseBean {

    /**
     * Kept as text and returned unchanged, so a getter can yield null when nothing was set; the
     * three first-item strings pair by name with the int counters below.
     */
    private String firstExposure;
    private String firstNotice;
    private String firstInformation;
    /**
     * Primitive ints, so an unset counter reads as zero rather than null.
     */
    private int notice;
    private  int  exposure;
    private int information;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getExposure() {
        return exposure;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public int getInformation() {
        return information;
    }

    public void setInformation(int information) {
        this.information = information;
    }

    public String getFirstExposure() {
        return firstExposure;
    }

    public void setFirstExposure(String firstexposure) {
        this.firstExposure = firstexposure;
    }

    public String getFirstNotice() {
        return firstNotice;
    }

    public void setFirstNotice(String firstNotice) {
        this.firstNotice = firstNotice;
    }

    public String getFirstInformation() {
        return firstInformation;
    }

    public void setFirstInformation(String firstInformation) {
        this.firstInformation = firstInformation;
    }

    @Override
    public String toString() {
        // Labels the first field 'firstexposure' in lower case, unlike the field name.
        return "MsgCount{" +
                "firstexposure='" + firstExposure + '\'' +
                ", firstNotice='" + firstNotice + '\'' +
                ", firstInformation='" + firstInformation + '\'' +
                ", notice=" + notice +
                ", exposure=" + exposure +
                ", information=" + information +
                '}';
    }



}
