package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for NetEase live player kit's MediaInfo: the prepared stream, handed to onPrepared.
 */
public class MediaInfo {
}
