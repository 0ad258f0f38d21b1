package com.netease.nimlib;

import android.os.Looper;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * The looper the SDK's callbacks run on.
 */
public class c_2 {

    public static Looper d() {
        return Looper.getMainLooper();
    }
}
