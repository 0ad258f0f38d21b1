package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for NetEase live player kit's VideoScaleMode.
 */
public enum VideoScaleMode {
    NONE,
    FILL
}
