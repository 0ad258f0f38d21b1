package com.syvavel.student.ui.netease.entertainment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvavel.student.push.PushBean;
import com.syvavel.student.ui.live.WatchLiveActivity;

/**
 * 观众端: the live room (WatchLiveActivity) for the PushBean under "bean", whose stream url and
 * chat room id become the room's "url" and "roomId" extras.
 */
public class AudienceActivity extends WatchLiveActivity {

    public static void start(Context context, Bundle bundle) {
        PushBean bean = (PushBean) bundle.getSerializable("bean");
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("roomId", bean.getRoomId());
        // JReceiver starts it from a receiver's context, outside any activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
