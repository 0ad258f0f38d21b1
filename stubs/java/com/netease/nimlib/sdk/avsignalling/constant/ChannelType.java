package com.netease.nimlib.sdk.avsignalling.constant;

/**
 * Stand-in for the NetEase IM SDK's ChannelType (used by the patched SDK file avsignalling/b/a.java): the type of a
 * signalling channel, by its number.
 */
public class ChannelType {
    private final int value;

    private ChannelType(int value) {
        this.value = value;
    }

    public static ChannelType retrieveType(int value) {
        return new ChannelType(value);
    }
}
