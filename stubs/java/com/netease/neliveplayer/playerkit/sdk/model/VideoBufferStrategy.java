package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for NetEase live player kit's VideoBufferStrategy.
 */
public enum VideoBufferStrategy {
    LOW_LATENCY
}
