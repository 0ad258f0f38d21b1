/*
 * Signs a user in with account and password, and routes to registration, password reset and the
 * agreement screen. onResume skips this screen when stored credentials exist. A successful login
 * stores the returned user id, token, IM token and username, sets the push alias and starts the IM
 * login asynchronously. It then opens the main screen at once, without waiting for the IM result.
 * On later launches onResume checks the stored keys.
 */
package com.syvavel.student.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.UserInfo;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.utils.L;
import com.syvavel.student.utils.ToastUtils;
import com.leaf.library.StatusBarUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.img)
    ImageView img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Colours characters 0 to 7 of the current agreement text white; the text needs at least
        // eight characters, or setSpan throws.
        SpannableString spannableString = new SpannableString(agreement.getText().toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(spannableString);
    }

    @Override
    protected void onEvent() {
        StatusBarUtil.setGradientColor(LoginActivity.this, toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The main screen opens unless isEmpty reports both userId and token empty, so either
        // stored value alone is enough to skip login. finish keeps Back from returning to this
        // screen.
        if (!(isEmpty("userId") && isEmpty("token"))) {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @OnClick({R.id.agreement, R.id.reg, R.id.login, R.id.forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reg:
                startActivity(MobileRegActivity.class);
                break;
            case R.id.login:
                login();
                break;
            case R.id.forget:
                startActivity(ForgetActivity.class);
                break;
            case R.id.agreement:
                // The "flag" extra set to "login" makes AgreementActivity show its login button.
                Intent intent = new Intent(activity, AgreementActivity.class);
                intent.putExtra("flag", "login");
                startActivity(intent);
                break;
        }
    }

    private void login() {
        // An empty account, then an empty password, each show a prompt and stop; a request is sent
        // only when both are filled.
        if ("".equals(account.getText().toString())) {
            ToastUtils.ToastInfo("请输入手机号");
        } else {
            if ("".equals(password.getText().toString())) {
                ToastUtils.ToastInfo("请输入密码");
            } else {
                RetrofitFactory.getInstance().API().login("loginAccount", account.getText().toString()
                        , password.getText().toString())
                        .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                        .compose(Scheduler.switcher())
                        .compose(bindToLifecycle())
                        .subscribe(new ObserverService<UserInfo>(this) {
                            @Override
                            public void onSuccess(BaseResponse<UserInfo> bean) {
                                // onResume reads these keys, so storing them here sends later
                                // launches straight to the main screen.
                                put("userId", bean.getData().getInfo().getUid());
                                put("token", bean.getData().getInfo().getToken());
                                put("im_token", bean.getData().getInfo().getWangyiyun_token());
                                put("username", bean.getData().getInfo().getUsername());
                                // Registers the user id as this device's push alias.
                                JPushInterface.setAlias(activity, 10086,
                                        bean.getData().getInfo().getUid());

                                // The IM login is asynchronous: startActivity and finish below run
                                // straight away, so these callbacks may arrive after this activity
                                // has finished.
                                NimUIKit.login(new LoginInfo(bean.getData().getInfo().getUid(),
                                        bean.getData().getInfo().getWangyiyun_token(),
                                        "YOUR_NIM_APP_KEY"), new RequestCallback<LoginInfo>() {
                                    @Override
                                    public void onSuccess(LoginInfo param) {
                                        //保存帐号到内存
                                        NimUIKit.setAccount(param.getAccount());
                                        // On success, the account id goes to both the UI kit and
                                        // the audio/video kit, and the IM token is stored again.
                                        AVChatKit.setAccount(param.getAccount());
                                        put("im_token", bean.getData().getInfo().getWangyiyun_token());
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        // Codes 302 and 404 are shown as an account error, and any
                                        // other code is shown with its number.
                                        if (code == 302 || code == 404) {
                                            Toast.makeText(LoginActivity.this, "账号错误", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(LoginActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                                        }
                                        L.e("1111111111111", code + "");
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        Toast.makeText(LoginActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                                        L.e("1111111111111", exception.getMessage());
                                    }
                                });

                                // Navigation does not depend on the IM login's outcome.
                                startActivity(MainActivity.class);
                                finish();
                            }
                        });
            }
        }
    }
}
