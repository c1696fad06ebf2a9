/*
 * Builds and sends a POST request with OkHttp and delivers the outcome to two abstract callbacks
 * on the main thread. Callers subclass it, queue form fields and files with the chainable add
 * methods, then call clicent to build the body and enqueue the call. With no files, the fields go
 * as a URL-encoded form; with any file, everything goes as multipart form data. Each instance
 * holds its own queued fields, while all instances share one static client.
 */
package com.weltedor.multiplemerchantsmall.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单 POST 请求：new HttpUtils(url){onError/onResponse}.addParam(..).addFile(..).clicent()，回调在主线程
 */
public abstract class HttpUtils {
    /**
     * One client for all requests; connecting may take up to 30 seconds, and reading or writing a
     * body up to five minutes.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build();

    private String url;
    /**
     * Key and value pairs in insertion order; a repeated key is sent as repeated fields.
     */
    private List<String[]> params = new ArrayList<>();
    /**
     * Each entry holds key, file name and File, in that order; clicent casts them back by
     * position.
     */
    private List<Object[]> files = new ArrayList<>();

    public HttpUtils(String url) {
        this.url = url;
    }

    public HttpUtils addParam(String key, String value) {
        // A null value is stored as an empty string, so the body builders never receive null.
        params.add(new String[]{key, value == null ? "" : value});
        return this;
    }

    public HttpUtils addFile(String key, String fileName, File file) {
        files.add(new Object[]{key, fileName, file});
        return this;
    }

    public void clicent() {
        RequestBody body;
        // Picks the body type: a URL-encoded form when no file was added, otherwise multipart,
        // with the plain fields sent as parts too.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] p : params) {
                form.add(p[0], p[1]);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : params) {
                multi.addFormDataPart(p[0], p[1]);
            }
            for (Object[] f : files) {
                multi.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
            }
            body = multi.build();
        }
        // Callbacks arrive on an OkHttp worker thread; posting through a main-looper Handler lets
        // onError and onResponse touch views.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtils.this.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final int code = response.code();
                final String text;
                try {
                    // The body is read on the worker thread; if reading fails, the call is routed
                    // through onFailure, so the caller still gets onError.
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 2xx codes reach onResponse; a 404, for example, becomes onError
                        // with an IOException naming the code. The id argument is always 0.
                        if (code >= 200 && code < 300) {
                            HttpUtils.this.onResponse(text, 0);
                        } else {
                            HttpUtils.this.onError(call, new IOException("request failed, response's code is : " + code), 0);
                        }
                    }
                });
            }
        });
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
