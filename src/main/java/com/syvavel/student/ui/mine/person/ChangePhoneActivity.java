/*
 * Lets the user bind a new phone number: one click asks the server to send a verification code to
 * the typed number and starts a 60-second countdown on the send button. The code string from that
 * reply is kept in sentCode, and confirm only goes to the server when the typed code equals it.
 * The countdown timer is shared between the click handler and onDestroy, which cancels it.
 */
package com.syvavel.student.ui.mine.person;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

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

/**
 * 修改手机号码
 */
public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.send_code)
    TextView send_code;
    /**
     * Holds the most recently started countdown, so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Stays null until a getCode reply arrives, so confirming before then always shows the
     * wrong-code toast.
     */
    private String sentCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onEvent() {
        title.setText("修改手机号");
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    /**
     * Handles the back, confirm and send-code buttons, checking the phone field first and then the
     * code field, with one toast per missing field.
     */
    @OnClick({R.id.back, R.id.confirm, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                if ("".equals(phone.getText().toString())) {
                    ToastUtils.ToastInfo("请输入手机号");
                } else if (code.getText().toString().equals("")) {
                    ToastUtils.ToastInfo("请输入验证码");
                } else {
                    // The typed code is checked against the one from the last getCode reply; only
                    // an exact match calls confirm.
                    if (sentCode != null && sentCode.equals(code.getText().toString())) {
                        confirm();
                    } else {
                        ToastUtils.ToastInfo("验证码错误");
                    }
                }
                break;
            case R.id.send_code:
                if ("".equals(phone.getText().toString())) {
                    ToastUtils.ToastInfo("请输入手机号");
                } else {
                    // Ticks about once a second for 60 seconds, keeping the send button disabled
                    // while it runs.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Shows whole seconds left, so 59500 ms left shows "59".
                            send_code.setText(millisUntilFinished / 1000 + "");
                            send_code.setEnabled(false);
                        }

                        @Override
                        public void onFinish() {
                            // Puts back the button's original text and enables it, so a new code
                            // can be requested.
                            send_code.setText(R.string.send_code);
                            send_code.setEnabled(true);
                        }
                    }.start();
                    // The request is sent after the timer starts, so the button counts down even
                    // if the request fails.
                    getCode();
                }
                break;

        }
    }

    /**
     * Sends the user id and token, as getString returns them, together with the typed phone and
     * code; on success it shows the server message and leaves the screen open.
     */
    private void confirm() {
        RetrofitFactory.getInstance().API()
                .boundMobile("boundMobile", getString("userId"), getString("token"), phone.getText().toString(), code.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> response) {
                        ToastUtils.ToastShort(response.getMsg());
                    }
                });
    }

    /**
     * Asks for a code for the typed phone; the success callback stores what confirm later compares
     * with.
     */
    private void getCode() {
        RetrofitFactory.getInstance().API()
                .getMobileCode("sendcode", "2", phone.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CodeSuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CodeSuccessBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        // The info value is kept as a string so it can be compared with the text
                        // typed in the code field.
                        sentCode = response.getData().getInfo().toString();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
