package com.netease.nimlib.sdk.avsignalling.model;

/**
 * Stand-in for the NetEase IM SDK's ChannelBaseInfo (used by the patched SDK files under avsignalling): a signalling
 * channel.
 */
public interface ChannelBaseInfo {
    String getChannelId();
}
