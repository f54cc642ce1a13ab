// Stand-in for OkGo 3.x com.lzy.okgo.model.Response: the converted body of an answer, or on
// failure the exception (and, for text callbacks, the error text as body).
package com.lzy.okgo.model;

/**
 * Lacks OkGo's code(), isSuccessful() and raw-response accessors.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
