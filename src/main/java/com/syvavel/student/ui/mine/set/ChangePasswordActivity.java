/*
 * Collects a user name and a new password entered twice, checks them on the device, and sends them
 * to the server through revampPassword only when every field is filled and both passwords match.
 * ChangePasswordActivity_ViewBinding fills the four TextView fields and routes the back and
 * confirm clicks into onViewClicked. Confirm then runs the request and shows the server's message.
 */
package com.syvavel.student.ui.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ToastUtils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.password)
    TextView password;
    @BindView(R.id.confirm_password)
    TextView confirm_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onEvent() {
        title.setText("修改密码");
    }

    /**
     * Both ids share this one handler. The checks run in order and stop at the first failure, so a
     * blank user name is reported before a mismatch: with password "a", confirmation "b" and an
     * empty user name, only the empty-name message appears.
     */
    @OnClick({R.id.back, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                if (username.getText().toString().equals("")) {
                    ToastUtils.ToastShort("用户名不能为空");
                } else if (password.getText().toString().equals("")) {
                    ToastUtils.ToastShort("密码不能为空");
                } else if (confirm_password.getText().toString().equals("")) {
                    ToastUtils.ToastShort("确认密码不能为空");
                } else if (!password.getText().toString().equals(confirm_password.getText().toString())) {
                    ToastUtils.ToastShort("两次密码不一致");
                } else {
                    confirm();
                }
                break;
        }
    }

    /**
     * The call is wrapped with the loading helper, passed through Scheduler.switcher and bound to
     * the activity lifecycle. Only the success path is handled here, and it shows result.getMsg()
     * unchanged.
     */
    private void confirm() {
        RetrofitFactory.getInstance()
                .API()
                .revampPassword("revampPassword", getString("userId"),
                        getString("token"), username.getText().toString(),
                        password.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> result) {
                        ToastUtils.ToastShort(result.getMsg());
                    }
                });
    }
}
