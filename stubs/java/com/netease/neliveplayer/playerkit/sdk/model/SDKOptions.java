package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for NetEase live player kit's SDKOptions: the app passes the defaults.
 */
public class SDKOptions {
}
