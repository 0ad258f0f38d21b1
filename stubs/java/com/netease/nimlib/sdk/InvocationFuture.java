package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's InvocationFuture: a request whose answer goes to the callback
 * set on it. No IM server is reached here, so every request is answered at once with its result.
 */
public class InvocationFuture<T> {
    private final T result;

    public InvocationFuture(T result) {
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        callback.onSuccess(result);
    }
}
