/*
 * Decodes an inbound packet into call fields and builds an AVChatNotifyOption from one of them.
 * a(in) must run before any getter, which otherwise return defaults such as zero or null; i()
 * builds a fresh option object on each call.
 */
package com.netease.nimlib.avchat.a.c.a;

import com.netease.nimlib.d.d.a_2;
import com.netease.nimlib.d.d.b_2;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.Map;

@b_2(a = 9, b = "2")
public class b extends a_2 {
    private long c;
    private byte d_3;
    private long e;
    private String f;
    private long g;
    private Map<String, Long> h;
    private String i;
    private com.netease.nimlib.push.packet.b.c j;
    private String k;

    @Override
    public final com.netease.nimlib.push.packet.c.f a(com.netease.nimlib.push.packet.c.f in) throws Exception {
        // Decoding happens only when n() is true; otherwise every field keeps its default and the
        // method still returns null.
        if (n()) {
            this.c = in.g();
            this.d_3 = in.c();
            this.e = in.g();
            this.f = in.a("utf-8");
            this.g = in.g();
            com.netease.nimlib.push.packet.c.d.b(in);
            com.netease.nimlib.push.packet.c.d.b(in);
            com.netease.nimlib.push.packet.c.d.b(in);
            com.netease.nimlib.push.packet.b.d attachment = new com.netease.nimlib.push.packet.b.d();
            in.a(attachment);
            this.h = attachment.a;
            this.i = in.a("utf-8");
            // The reads are positional, so their order must match the packet layout; this string
            // is discarded, but the call must stay so that k is read from the right position.
            in.a("utf-8");
            this.j = new com.netease.nimlib.push.packet.b.c();
            in.a(this.j);
            this.k = in.a("utf-8");
        }
        return null;
    }

    public final String a() {
        return this.k;
    }

    public final String b() {
        return this.f;
    }

    public final byte c() {
        return this.d_3;
    }

    public final long d() {
        return this.e;
    }

    public final long e() {
        return this.c;
    }

    public final long f() {
        return this.g;
    }

    public final Map<String, Long> g() {
        return h;
    }

    public final String h() {
        return i;
    }

    public final AVChatNotifyOption i() {
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        // All seven keys share one try: if a flag value is not an integer, parseInt throws, the
        // rest are skipped and the option is returned as filled so far, so a non-numeric key 2
        // leaves keys 3 to 7 unset.
        try {
            if (this.j != null) {
                if (this.j.f(1)) {
                    // Keys 1 to 3 are flags that are true only when the value parses to exactly 1,
                    // so "0" or "2" gives false.
                    notifyOption.apnsInuse = Integer.parseInt(this.j.c(1)) == 1;
                }
                if (this.j.f(2)) {
                    notifyOption.apnsBadge = Integer.parseInt(this.j.c(2)) == 1;
                }
                if (this.j.f(3)) {
                    notifyOption.apnsWithPrefix = Integer.parseInt(this.j.c(3)) == 1;
                }
                if (this.j.f(5)) {
                    notifyOption.extendMessage = this.j.c(5);
                }
                if (this.j.f(4)) {
                    notifyOption.apnsContent = this.j.c(4);
                }
                if (this.j.f(6)) {
                    notifyOption.apnsPayload = this.j.c(6);
                }
                if (this.j.f(7)) {
                    notifyOption.pushSound = this.j.c(7);
                }
            }
        } catch (Exception e) {
        }
        return notifyOption;
    }
}
