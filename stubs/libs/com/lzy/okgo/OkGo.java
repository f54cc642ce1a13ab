// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo), which Maven Central does not serve: only what the app
// calls, handing the HTTP work on to OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    /**
     * OkGo builds its client with 60-second timeouts; this plain OkHttpClient keeps OkHttp's
     * 10-second defaults.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Handler delivery;
    private Application context;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Handler on the main looper; asynchronous callbacks are delivered through it. */
    public synchronized Handler getDelivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }
}
