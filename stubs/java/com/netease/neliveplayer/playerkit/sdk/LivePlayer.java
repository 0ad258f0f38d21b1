/*
 * Keeps its observers in a list. start() sets a flag and posts one main-thread run that, unless
 * stop() has cleared the flag first, walks a copy of the list, so an observer may unregister
 * meanwhile.
 */
package com.netease.neliveplayer.playerkit.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;
import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NetEase live player kit's LivePlayer. Nothing is decoded or drawn here: starting
 * tells the registered observers, on the main thread, that the stream is prepared and
 * its first frame shown.
 */
public class LivePlayer {
    private final String url;
    private final List<LivePlayerObserver> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    LivePlayer(String url) {
        this.url = url;
    }

    public void setupRenderView(AdvanceTextureView renderView, VideoScaleMode scaleMode) {
    }

    public void registerPlayerObserver(LivePlayerObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void start() {
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                for (LivePlayerObserver observer : new ArrayList<>(observers)) {
                    observer.onPreparing();
                    observer.onPrepared(new MediaInfo());
                    observer.onFirstVideoRendered();
                }
            }
        });
    }

    public void stop() {
        playing = false;
    }

    public void onActivityResume(boolean playOnResume) {
    }

    public void onActivityStop(boolean pauseOnStop) {
    }
}
