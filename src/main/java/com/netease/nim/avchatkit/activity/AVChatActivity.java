/*
 * Runs one paid call screen. onCreate reads the peer account, talk id and display details from the
 * intent, and the user id and token from preferences. It then builds a Retrofit client and asks
 * the server to charge the call. When the charge succeeds, its time limit starts a countdown that
 * shows elapsed time each second and hangs up when it runs out. Hanging up, whether from the
 * button, a refused charge or the countdown, cancels the timer and sends the hang-up request; the
 * screen finishes only when that request succeeds.
 */
package com.netease.nim.avchatkit.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.avchatkit.net.BaseResponse;
import com.netease.nim.avchatkit.net.CallChargingBean;
import com.netease.nim.avchatkit.net.SuccessBean;
import com.netease.nim.avchatkit.net.api.API;
import com.netease.nim.avchatkit.net.config.HttpConfig;
import com.netease.nim.avchatkit.net.interceptor.BaseUrlInterceptor;
import com.netease.nim.avchatkit.net.retrofit.ObserverService;
import com.syvavel.student.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 通话界面: the peer's name, the call type, the time talked and a hang-up button. The call is
 * charged when it starts and ends when the allowed time runs out or the user hangs up. The
 * user's id and token are the app's, from the "user" preferences.
 */
public class AVChatActivity extends AppCompatActivity {
    public static final int FROM_INTERNAL = 1;

    /**
     * Shows the elapsed talk time as mm:ss, updated on each countdown tick.
     */
    private TextView time;
    /**
     * The peer account from the "account" extra; the charge request sends it.
     */
    private String teacherId;
    /**
     * Sent with the hang-up request; it comes from the talkId extra that outgoingCall puts in.
     */
    private String talkId;
    /**
     * Both fall back to an empty string when the "user" preferences lack the key, and they are
     * sent as they are.
     */
    private String userId;
    private String token;
    private API api;
    /**
     * Null until the charge succeeds, so hangup and onDestroy check it before cancelling.
     */
    private CountDownTimer timer;

    /**
     * callType: 1 audio, 2 video.
     */
    public static void outgoingCall(Context context, String account, String displayName, String talkId, int callType, int source) {
        // The extras' keys must match what onCreate reads: account, displayName, talkId and
        // callType.
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("displayName", displayName);
        intent.putExtra("talkId", talkId);
        intent.putExtra("callType", callType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        teacherId = getIntent().getStringExtra("account");
        talkId = getIntent().getStringExtra("talkId");
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        userId = sp.getString("userId", "");
        token = sp.getString("token", "");

        TextView name = findViewById(R.id.name);
        TextView type = findViewById(R.id.type);
        time = findViewById(R.id.time);
        name.setText(getIntent().getStringExtra("displayName"));
        // Only callType 2 shows the video label; any other value, or a missing extra (default 1),
        // shows the voice label.
        type.setText(getIntent().getIntExtra("callType", 1) == 2 ? "视频通话" : "语音通话");
        findViewById(R.id.hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangup();
            }
        });

        // Each screen builds its own client. Calls run on the io scheduler and answer on the main
        // thread, so the callbacks may touch views.
        api = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .client(new OkHttpClient.Builder().addInterceptor(new BaseUrlInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(API.class);
        callCharging();
    }

    /**
     * 通话计费: the answer's millisInFuture is how long the call may last.
     */
    private void callCharging() {
        api.callCharging(userId, token, teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverService<CallChargingBean>(this) {
                    @Override
                    public void onNext(BaseResponse<CallChargingBean> res) {
                        super.onNext(res);
                        // A refused charge allows no time, so the call ends at once.
                        if (res != null && !"0".equals(res.getCode())) {
                            hangup();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<CallChargingBean> res) {
                        // The limit must be a decimal count of milliseconds; Long.parseLong throws
                        // on null or on any other text.
                        final long millisInFuture = Long.parseLong(res.getData().getMillisInFuture());
                        timer = new CountDownTimer(millisInFuture, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Elapsed seconds, rounded down: with millisInFuture 600000 and
                                // millisUntilFinished 474500, (600000 - 474500) / 1000 = 125,
                                // shown as 02:05. Minutes past 99 print with three digits.
                                long seconds = (millisInFuture - millisUntilFinished) / 1000;
                                time.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                            }

                            @Override
                            public void onFinish() {
                                hangup();
                            }
                        }.start();
                    }
                });
    }

    /**
     * 挂断电话
     */
    private void hangup() {
        // Cancel first so a running countdown cannot reach onFinish and call hangup again; timer
        // is null if the charge never succeeded.
        if (timer != null) {
            timer.cancel();
        }
        api.hangup(userId, token, talkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverService<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> res) {
                        // The screen closes only on a successful hang-up answer.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot send a hang-up after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
