package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;

/**
 * Stand-in for the NetEase IM SDK's SyncChannelListEvent (used by the patched SDK file avsignalling/c/a.java): a channel
 * the user is in, as synced at sign-in.
 */
public class SyncChannelListEvent {
    private final ChannelFullInfo channelFullInfo;

    public SyncChannelListEvent(ChannelFullInfo channelFullInfo) {
        this.channelFullInfo = channelFullInfo;
    }

    public ChannelFullInfo getChannelFullInfo() {
        return channelFullInfo;
    }
}
