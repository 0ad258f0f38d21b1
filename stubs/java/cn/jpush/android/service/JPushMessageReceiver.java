package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

/**
 * Stand-in for JPush's JPushMessageReceiver: each broadcast it receives is a custom message,
 * handed to onMessage.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, new CustomMessage());
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
