// Stand-in for OkGo 3.x com.lzy.okgo.callback.AbsCallback: turns the raw OkHttp answer into T
// (on a background thread) and receives the outcome on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    /** Called on the background thread for a 2xx answer. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** The body() of the Response handed to onError: null unless T can hold the error text. */
    public T errorBody(String text) {
        return null;
    }
}
