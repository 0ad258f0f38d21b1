/*
 * Handles push broadcasts according to their action. Registration, custom-message and
 * notification-received broadcasts are only logged. When a notification is opened, its extra JSON
 * is parsed into a PushBean and handed to AudienceActivity.
 */
package com.syvavel.student.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.syvavel.student.ui.netease.entertainment.activity.AudienceActivity;

public class JReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Read before the action check, although only the opened-notification branch uses it.
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("22222", "[MyReceiver] 接收 Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("22222", "收到了自定义消息。消息内容是：" +
                    bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("22222", "收到了通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Gson returns null for a null or empty string, so in that case no screen is opened.
            PushBean bean = new Gson().fromJson(extra,PushBean.class);
            if(bean != null){
                Bundle mBundle = new Bundle();
                // Stored under the key "bean", which requires PushBean to be Serializable.
                mBundle.putSerializable("bean",bean);
                AudienceActivity.start(context,mBundle);
            }

        } else {
            Log.d("22222", "Unhandled intent - " + intent.getAction());
        }
    }
}
