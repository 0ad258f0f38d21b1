package com.netease.neliveplayer.playerkit.sdk.model;

/**
 * Stand-in for NetEase live player kit's StateInfo: a playback state change and its cause code.
 */
public class StateInfo {
    private final int causeCode;

    public StateInfo(int causeCode) {
        this.causeCode = causeCode;
    }

    public int getCauseCode() {
        return causeCode;
    }
}
