package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/**
 * Stand-in for the NetEase IM SDK's UserLeaveEvent (used by the patched SDK file avsignalling/c/a.java): the account
 * that left a channel.
 */
public class UserLeaveEvent {
    private final ChannelBaseInfo channelBaseInfo;
    private final String fromAccountId;

    public UserLeaveEvent(ChannelBaseInfo channelBaseInfo, String fromAccountId) {
        this.channelBaseInfo = channelBaseInfo;
        this.fromAccountId = fromAccountId;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }
}
