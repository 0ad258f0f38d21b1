package com.netease.nimlib.s;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * Turns the SDK's own copy of signalling data into the one handed to the app; here both are the
 * same objects.
 */
public class a_2 {

    @SuppressWarnings("unchecked")
    public static <T> T a(Object info) {
        return (T) info;
    }
}
