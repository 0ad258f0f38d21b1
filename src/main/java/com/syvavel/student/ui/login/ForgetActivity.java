/*
 * Resets a password through phone verification. Tapping the code button starts a 60-second
 * countdown that disables the button and requests an SMS code, and the code returned in the
 * response is kept in the code field. Tapping commit checks the inputs in a fixed order, including
 * that the typed code equals the stored one. Only then does it send the reset request, and it
 * closes the screen on success. The countdown timer is shared state that onDestroy cancels.
 */
package com.syvavel.student.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Holds the code from the last successful sendcode response and stays null until one arrives,
     * so commit rejects any typed code before then, because equals(null) is false.
     */
    private String code;
    /**
     * Kept in a field so onDestroy can cancel the countdown; each accepted code tap assigns a new
     * timer.
     */
    private CountDownTimer timer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {
        // Applies the gradient status bar colour using the toolbar.
        StatusBarUtil.setGradientColor(ForgetActivity.this, toolbar);
    }

    @OnClick({R.id.commit, R.id.get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                commit();
                break;
            case R.id.get_code:
                // An empty phone number only shows a prompt: no timer starts and no request is
                // sent.
                if ("".equals(mobile.getText().toString())) {
                    ToastUtils.ToastInfo("请输入手机号");
                } else {
                    // 60000 ms in total with 1000 ms ticks, and the label shows whole seconds by
                    // integer division, for example 45999 ms remaining gives "45". onFinish
                    // restores the send-code text and enables the button again.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            getCode.setText(millisUntilFinished / 1000 + "");
                            // The button is disabled on every tick, so it stays disabled for the
                            // whole countdown.
                            getCode.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            getCode.setText(R.string.send_code);
                            getCode.setEnabled(true);
                        }
                    }.start();
                    // The countdown starts before the request returns, so it runs whatever the
                    // outcome of sending the code.
                    getCode();
                }
                break;
        }

    }

    private void commit() {
        // The checks run in this order: phone, password, confirmation, match, code present, code
        // equal. The first failing check shows its message and stops everything after it.
        if ("".equals(mobile.getText().toString())) {
            ToastUtils.ToastInfo("请输入手机号");
        } else {
            if ("".equals(password.getText().toString())) {
                ToastUtils.ToastInfo("请输入密码");
            } else {
                if ("".equals(confirmPassword.getText().toString())) {
                    ToastUtils.ToastInfo("请输入确认密码");
                } else {
                    if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
                        ToastUtils.ToastInfo("两次密码不一致");
                    } else {
                        if ("".equals(et_code.getText().toString())) {
                            ToastUtils.ToastInfo("请输入验证码");
                        } else {
                            // The typed code is compared with the one stored by getCode, so a
                            // reset needs a successful code request in this screen first.
                            if (!et_code.getText().toString().equals(code)) {
                                ToastUtils.ToastInfo("验证码错误");
                            } else {
                                // Phone, code and new password are sent; the confirmation field is
                                // used only for the local match check.
                                RetrofitFactory.getInstance().API().forgetpassword("forgetpassword",
                                        mobile.getText().toString(),
                                        et_code.getText().toString(),
                                        password.getText().toString())
                                        .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                                        .compose(Scheduler.switcher())
                                        .compose(bindToLifecycle())
                                        .subscribe(new ObserverService<SuccessBean>(this) {
                                            @Override
                                            public void onSuccess(BaseResponse<SuccessBean> bean) {
                                                ToastUtils.ToastSuccess(bean.getMsg());
                                                // Closing the screen returns to whatever activity
                                                // started it.
                                                finish();
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        }
    }

    private void getCode() {
        // The phone number is read when the request is built; the success toast shows the server's
        // message.
        RetrofitFactory.getInstance().API().getMobileCode("sendcode", "1", mobile.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CodeSuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CodeSuccessBean> bean) {
                        ToastUtils.ToastSuccess(bean.getMsg());
                        // This stored value is what commit compares against, and a newer response
                        // overwrites it.
                        code = bean.getData().getInfo().toString();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested; cancelling stops further ticks from
        // touching the button after the activity is gone.
        if (timer != null) timer.cancel();
    }
}
