package com.netease.nimlib.sdk.avsignalling.event;

import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

/**
 * Stand-in for the NetEase IM SDK's UserJoinEvent (used by the patched SDK file avsignalling/c/a.java): a member who
 * joined a channel.
 */
public class UserJoinEvent {
    private final ChannelBaseInfo channelBaseInfo;
    private final MemberInfo memberInfo;

    public UserJoinEvent(ChannelBaseInfo channelBaseInfo, MemberInfo memberInfo) {
        this.channelBaseInfo = channelBaseInfo;
        this.memberInfo = memberInfo;
    }

    public ChannelBaseInfo getChannelBaseInfo() {
        return channelBaseInfo;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }
}
