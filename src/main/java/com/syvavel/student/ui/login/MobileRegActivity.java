/*
 * Registers an account by phone. A tap on get code checks the number, starts a 60-second countdown
 * on the button and requests a verification code; commit checks all four fields are filled, sends
 * nickname, password, phone and code, and closes the screen on success. Both requests show a
 * loading dialog, run on io and are tied to the activity lifecycle.
 */
package com.syvavel.student.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.CodeSuccessBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ToastUtils;
import com.leaf.library.StatusBarUtil;

/**
 * 手机号注册
 */
public class MobileRegActivity extends BaseActivity {
    private EditText mobile, et_code, name, password;
    private TextView getCode;
    /**
     * Kept so onDestroy can cancel a running countdown; each accepted tap on get code replaces it.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_reg;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        StatusBarUtil.setGradientColor(MobileRegActivity.this, toolbar);
        mobile = findViewById(R.id.mobile);
        et_code = findViewById(R.id.et_code);
        name = findViewById(R.id.name);
        password = findViewById(R.id.password);
        getCode = findViewById(R.id.get_code);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; no number format is enforced here.
                if ("".equals(mobile.getText().toString())) {
                    ToastUtils.ToastInfo("请输入手机号");
                } else {
                    // 60000 ms total with 1000 ms ticks: the button shows the whole seconds left,
                    // e.g. 45 when 45.3 s remain, then returns to the send_code text and is
                    // enabled again.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            getCode.setText(millisUntilFinished / 1000 + "");
                            // Disabling on each tick keeps the button off for the countdown so the
                            // code is not requested again meanwhile.
                            getCode.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            getCode.setText(R.string.send_code);
                            getCode.setEnabled(true);
                        }
                    }.start();
                    // The countdown starts before the request and runs whether or not the request
                    // succeeds.
                    getCode();
                }
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Checked in the order phone, code, nickname, password; the first empty one is named in a
        // toast and nothing is sent.
        if ("".equals(mobile.getText().toString())) {
            ToastUtils.ToastInfo("请输入手机号");
        } else if ("".equals(et_code.getText().toString())) {
            ToastUtils.ToastInfo("请输入验证码");
        } else if ("".equals(name.getText().toString())) {
            ToastUtils.ToastInfo("请输入昵称");
        } else if ("".equals(password.getText().toString())) {
            ToastUtils.ToastInfo("请输入密码");
        } else {
            // The action name goes first, then nickname, password, phone and code in that order.
            RetrofitFactory.getInstance().API().mobileRegister("mobileRegister",
                    name.getText().toString(),
                    password.getText().toString(),
                    mobile.getText().toString(),
                    et_code.getText().toString())
                    .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                    .compose(Scheduler.switcher())
                    .compose(bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(this) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> bean) {
                            ToastUtils.ToastSuccess(bean.getMsg());
                            finish();
                        }
                    });
        }
    }

    private void getCode() {
        // Sends the action name, a fixed "3" and the phone number; on success only the server's
        // msg is toasted.
        RetrofitFactory.getInstance().API().getMobileCode("sendcode", "3", mobile.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CodeSuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CodeSuccessBean> bean) {
                        ToastUtils.ToastSuccess(bean.getMsg());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks from touching the button after the screen is destroyed; timer is null if
        // no code was ever requested.
        if (timer != null) timer.cancel();
    }
}
