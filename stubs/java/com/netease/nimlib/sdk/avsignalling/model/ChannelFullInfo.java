package com.netease.nimlib.sdk.avsignalling.model;

import java.util.ArrayList;

/**
 * Stand-in for the NetEase IM SDK's ChannelFullInfo (used by the patched SDK file avsignalling/c/a.java): a signalling
 * channel with its members.
 */
public class ChannelFullInfo {
    private final ChannelBaseInfo channel;
    private final ArrayList<MemberInfo> members;

    public ChannelFullInfo(ChannelBaseInfo channel, ArrayList<MemberInfo> members) {
        this.channel = channel;
        this.members = members;
    }

    public String getChannelId() {
        return channel.getChannelId();
    }

    public ArrayList<MemberInfo> getMembers() {
        return members;
    }
}
