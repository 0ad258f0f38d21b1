package com.netease.nimlib.push.packet.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * A map of names to numbers read from a packet.
 */
public class d {
    public Map<String, Long> a = new HashMap<>();
}
