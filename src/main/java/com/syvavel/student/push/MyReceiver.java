/*
 * Receives JPush custom messages, passes each one to the parent handler first, then makes one call
 * with a fixed text.
 */
package com.syvavel.student.push;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.syvavel.student.utils.L;

public class MyReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        L.e("111");
    }
}
