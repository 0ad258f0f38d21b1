package com.netease.neliveplayer.playerkit.sdk;

import android.content.Context;

import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;

/**
 * Stand-in for NetEase live player kit's PlayerManager (a renderer, not rebuilt): builds a
 * player for a stream URL.
 */
public class PlayerManager {

    public static void init(Context context, SDKOptions options) {
    }

    public static LivePlayer buildLivePlayer(Context context, String url, VideoOptions options) {
        return new LivePlayer(url);
    }
}
