package com.netease.nimlib.e.b;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * Makes a handler on a looper.
 */
public class a {

    public static Handler b(Looper looper) {
        return new Handler(looper);
    }
}
