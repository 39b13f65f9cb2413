/*
 * Streams the file into the PUT body, reading it from disk chunk by chunk, and reports to the
 * listener on the main thread through the shared MAIN handler. Progress is posted after each
 * chunk, success on a 2xx reply, and failure for transport errors and for any other status, each
 * wrapped in an OSSException.
 */
package com.raltelin.copyright.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.hyphenate.easeui.deyuan.AppSetting;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads a file to the OSS bucket (AppSetting.URL_OSS_ADDRESS) under an object key with an HTTP PUT.
 */
public class UploadImageToAliyunOSSUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void uploadFile(final File file, final IUploadListener listener, final String objectKey) {
        // Guessed from the file name, so "a.png" gives image/png; an extension it cannot map falls
        // back to image/jpeg.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type != null ? type : "image/jpeg");
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                // Gives the request a fixed length, the file's size, which is also the progress
                // total.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                long written = 0;
                try (Source source = Okio.source(file)) {
                    long read;
                    // Moves up to 8192 bytes per pass into the sink's buffer, and the flush passes
                    // each chunk on, so progress follows bytes written out rather than bytes
                    // queued.
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        sink.flush();
                        written += read;
                        // A fresh final copy per chunk, because the posted Runnable runs later and
                        // needs this chunk's count.
                        final long current = written;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress((int) current, (int) total);
                            }
                        });
                    }
                }
            }
        };
        Request request = new Request.Builder()
                .url(AppSetting.URL_OSS_ADDRESS + objectKey)
                .put(body)
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures, such as no connection or a cancelled call, keep the
                // IOException as the cause.
                fail(listener, objectKey, new OSSException(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection whatever the outcome.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(objectKey);
                            }
                        });
                    } else {
                        // Any status outside 2xx fails, so a 403 reply gives "HTTP 403 " followed
                        // by the server's status text.
                        fail(listener, objectKey, new OSSException("HTTP " + r.code() + " " + r.message(), null));
                    }
                }
            }
        });
    }

    /**
     * Posts to the main thread, because OkHttp calls back on its own threads.
     */
    private static void fail(final IUploadListener listener, final String objectKey, final OSSException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(objectKey, e);
            }
        });
    }
}
