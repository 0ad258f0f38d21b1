package com.netease.nimlib.avsignalling.g;

import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * Tells the app's signalling observers of a member update; the app registers none.
 */
public class a {

    public static void a(MemberUpdateEvent event) {
    }
}
