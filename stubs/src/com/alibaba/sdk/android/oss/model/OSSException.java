// Stand-in for the Aliyun OSS SDK's OSSException (not in the served 2.9.x SDK): the failure handed to upload listeners.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String message, Throwable cause) {
        super(message, cause);
    }
}
