/*
 * Shows a bottom popup offering a video call, an audio call or cancel for one teacher
 * conversation. Either call button first dismisses the popup, then starts an outgoing call through
 * AVChatActivity with the stored teacher id, teacher name and talk id. Video passes type 2 and
 * audio passes 1; cancel only dismisses.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.lxj.xpopup.core.BottomPopupView;
import com.netease.nim.avchatkit.activity.AVChatActivity;

public class ChooseModePop extends BottomPopupView {

    private BaseActivity activity;
    private Context context;
    private String teacherId, teacherName, talkId;

    public ChooseModePop(@NonNull Context context, String teacherId, String teacherName, String talkId) {
        super(context);
        this.context = context;
        // The cast throws ClassCastException unless the context is a BaseActivity, which
        // outgoingCall receives.
        this.activity = (BaseActivity) context;
        this.teacherId = teacherId;
        this.teacherName = teacherName;
        this.talkId = talkId;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView video = findViewById(R.id.video);
        TextView audio = findViewById(R.id.audio);
        TextView cancel = findViewById(R.id.cancel);

        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the call starts keeps the popup from staying over the call
                // screen.
                dismiss();
                //视频
                AVChatActivity.outgoingCall(activity, teacherId, teacherName, talkId, 2, AVChatActivity.FROM_INTERNAL);
            }
        });

        audio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //音频
                AVChatActivity.outgoingCall(activity, teacherId, teacherName, talkId, 1, AVChatActivity.FROM_INTERNAL);


            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both size overrides return the superclass values unchanged.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }
}
