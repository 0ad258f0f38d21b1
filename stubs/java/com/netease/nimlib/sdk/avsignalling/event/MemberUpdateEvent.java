package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/**
 * Stand-in for the NetEase IM SDK's MemberUpdateEvent (used by the patched SDK file avsignalling/c/a.java): a channel
 * whose members changed.
 */
public class MemberUpdateEvent {
    private final ChannelFullInfo channelFullInfo;

    public MemberUpdateEvent(ChannelFullInfo channelFullInfo) {
        this.channelFullInfo = channelFullInfo;
    }
}
