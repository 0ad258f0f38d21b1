package com.netease.nimlib.k;

import android.util.Log;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * The SDK's log.
 */
public class b_2 {

    public static void c(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
