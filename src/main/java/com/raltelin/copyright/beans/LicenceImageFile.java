/*
 * Wraps an image file and caches its name and the name's String hash at construction, so the
 * getters don't recompute them.
 */
package com.raltelin.copyright.beans;

import java.io.File;

/**
 * 功能描述：营业执照图片
 */
public class LicenceImageFile {

    private File file;
    private int hashCode;
    private String fileName;

    public LicenceImageFile(File file) {
        this.file = file;
        fileName = file.getName();
        // Derived only from the name, so files with the same name in different folders share it. A
        // null file throws in getName.
        hashCode = fileName.hashCode();
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHashCode() {
        return hashCode;
    }

    @Override
    public String toString() {
        return "LicenceImageFile{" +
                "file=" + file +
                ", hashCode=" + hashCode +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
