package com.netease.nimlib.d.d;

import com.netease.nimlib.push.packet.c.f;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * The base of a response packet: a subclass reads its body from the packet reader when the
 * response succeeded. No server answers here with an error, so every response counts as one.
 */
public abstract class a_2 {

    public abstract f a(f in) throws Exception;

    protected boolean n() {
        return true;
    }
}
