package com.netease.nimlib.avsignalling.c;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * The timed check of one cached channel. There is no signalling server to ask here, so the
 * check finds nothing to do.
 */
final class b implements Runnable {
    private final String channelId;

    b(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void run() {
    }
}
