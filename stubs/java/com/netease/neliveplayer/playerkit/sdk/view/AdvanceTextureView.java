package com.netease.neliveplayer.playerkit.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for NetEase live player kit's AdvanceTextureView: the view a player renders into.
 * The player stand-in draws nothing, so no surface is made and there is none to release.
 */
public class AdvanceTextureView extends TextureView {

    public AdvanceTextureView(Context context) {
        super(context);
    }

    public AdvanceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void releaseSurface() {
    }
}
