package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase IM SDK's Observer: told of each event it was registered for.
 */
public interface Observer<T> {
    void onEvent(T t);
}
