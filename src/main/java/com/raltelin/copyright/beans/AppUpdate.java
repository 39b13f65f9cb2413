/*
 * Describes an available app release: version code and name, release notes and a download address.
 * All are plain fields with no validation.
 */
package com.raltelin.copyright.beans;

import com.raltelin.copyright.base.BaseBean;

public class AppUpdate extends BaseBean {

    /**
     * Boxed Integer, so it stays null until set, and unboxing it then throws NullPointerException.
     */
    private Integer versionCode;
    private String versionName;
    private String releaseNote;
    private String downloadURL;

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
