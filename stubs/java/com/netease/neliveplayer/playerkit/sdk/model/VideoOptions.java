package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for NetEase live player kit's VideoOptions: how the stream is to be played.
 */
public class VideoOptions {
    public boolean hardwareDecode;
    public boolean isPlayLongTimeBackground;
    public VideoBufferStrategy bufferStrategy;
}
