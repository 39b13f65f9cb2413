package com.raltelin.copyright.utils;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Progress and outcome of an UploadImageToAliyunOSSUtils upload, delivered on the main thread.
 */
public interface IUploadListener {
    void onProgress(int current, int total);

    void onFailure(String key, OSSException e);

    void onSuccess(String key);
}
