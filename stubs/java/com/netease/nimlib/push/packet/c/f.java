package com.netease.nimlib.push.packet.c;

import com.netease.nimlib.push.packet.b.c;
import com.netease.nimlib.push.packet.b.d;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * A packet reader over a buffer: longs and bytes as they are, a string as its length and bytes,
 * a map and a property set as their size and entries.
 */
public class f {
    private final ByteBuffer buffer;

    public f(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public long g() {
        return buffer.getLong();
    }

    public byte c() {
        return buffer.get();
    }

    public String a(String charset) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, Charset.forName(charset));
    }

    public void a(d map) {
        int size = buffer.getInt();
        for (int i = 0; i < size; i++) {
            map.a.put(a("utf-8"), g());
        }
    }

    public void a(c properties) {
        int size = buffer.getInt();
        for (int i = 0; i < size; i++) {
            properties.a(buffer.getInt(), a("utf-8"));
        }
    }
}
