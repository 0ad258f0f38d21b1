package com.netease.nimlib.push.packet.c;

import com.netease.nimlib.push.packet.b.c;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * Reads a property set from a packet.
 */
public class d {

    public static c b(f in) {
        c properties = new c();
        in.a(properties);
        return properties;
    }
}
