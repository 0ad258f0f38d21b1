package com.netease.nimlib.push.packet.b;

import android.util.SparseArray;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * A property set read from a packet: values by numeric key, read as text or numbers; an absent
 * number reads as 0.
 */
public class c {
    private final SparseArray<String> values = new SparseArray<>();

    public void a(int key, String value) {
        values.put(key, value);
    }

    public boolean f(int key) {
        return values.indexOfKey(key) >= 0;
    }

    public String c(int key) {
        return values.get(key);
    }

    public int d(int key) {
        return f(key) ? Integer.parseInt(values.get(key)) : 0;
    }

    public long e(int key) {
        return f(key) ? Long.parseLong(values.get(key)) : 0;
    }
}
