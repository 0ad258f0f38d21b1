/*
 * Edits one profile value as free text and saves it to the server. The caller passes a title, the
 * current content and a "from" key, and the key decides which of the eleven updateInfo arguments
 * carries the text. On success the screen returns RESULT_OK with the new text under "content" and
 * closes. If no user id or token is stored, the login screen opens instead.
 */
package com.syvavel.student.ui.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.ToastUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 输入数据
 */
public class InputActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    EditText content;
    /**
     * Set only in the success callbacks: it is the launching intent, reused as the result.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title and the starting text come from the launching intent's "title" and "content"
        // extras.
        title.setText(getIntent().getStringExtra("title"));
        content.setText(getIntent().getStringExtra("content"));
    }

    /**
     * Back simply closes the screen; save runs the checks and the request in updateInfo.
     */
    @OnClick({R.id.back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                updateInfo();
                break;
        }
    }

    /**
     * A missing user id or token opens LoginActivity and sends nothing; this screen stays
     * underneath.
     */
    private void updateInfo() {
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            // Each known "from" value fills exactly one field, or three for birthday, and leaves
            // the other update arguments empty; any other value does nothing.
            switch (getIntent().getStringExtra("from")) {
                case "username":
                    // The typed name goes in the fourth argument.
                    RetrofitFactory.getInstance().API()
                            .updateInfo(getString("userId"), getString("token"), "", content.getText().toString(), "", "", "", "", "", "", "")
                            .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                            .compose(Scheduler.switcher())
                            .compose(bindToLifecycle())
                            .subscribe(new ObserverService<SuccessBean>(this) {
                                @Override
                                public void onSuccess(BaseResponse<SuccessBean> response) {
                                    ToastUtils.ToastSuccess(response.getMsg());
                                    // Putting the new text under "content" lets the caller show
                                    // the saved value without loading it again.
                                    intent = getIntent();
                                    intent.putExtra("content", content.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                    break;
                case "sex":
                    // The typed text goes in the seventh argument.
                    RetrofitFactory.getInstance().API()
                            .updateInfo(getString("userId"), getString("token"), "", "", "", "", content.getText().toString(), "", "", "", "")
                            .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                            .compose(Scheduler.switcher())
                            .compose(bindToLifecycle())
                            .subscribe(new ObserverService<SuccessBean>(this) {
                                @Override
                                public void onSuccess(BaseResponse<SuccessBean> response) {
                                    ToastUtils.ToastSuccess(response.getMsg());
                                    intent = getIntent();
                                    intent.putExtra("content", content.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                    break;
                case "birthday":
                    // Read as yyyy-MM-dd, as PerfectActivity shows the birthday, and sent as
                    // year, month and day, as PerfectActivity sends a picked one.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(content.getText().toString(), new ParsePosition(0));
                    // The ParsePosition form of parse returns null instead of throwing when no
                    // date can be read; the break leaves the screen open so the user can retype.
                    if (date == null) {
                        ToastUtils.ToastInfo("请按年-月-日输入生日");
                        break;
                    }
                    // Date counts years from 1900 and months from 0, so "2001-03-09" is sent as
                    // "2001", "3" and "9" in the eighth to tenth arguments.
                    RetrofitFactory.getInstance().API()
                            .updateInfo(getString("userId"), getString("token"), "", "", "", "", "", String.valueOf(date.getYear() + 1900), String.valueOf(date.getMonth() + 1), String.valueOf(date.getDate()), "")
                            .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                            .compose(Scheduler.switcher())
                            .compose(bindToLifecycle())
                            .subscribe(new ObserverService<SuccessBean>(this) {
                                @Override
                                public void onSuccess(BaseResponse<SuccessBean> response) {
                                    ToastUtils.ToastSuccess(response.getMsg());
                                    intent = getIntent();
                                    intent.putExtra("content", content.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                    break;
                case "age":
                    // The age is sent as typed, in the eleventh and last argument.
                    RetrofitFactory.getInstance().API()
                            .updateInfo(getString("userId"), getString("token"), "", "", "", "", "", "", "", "", content.getText().toString())
                            .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                            .compose(Scheduler.switcher())
                            .compose(bindToLifecycle())
                            .subscribe(new ObserverService<SuccessBean>(this) {
                                @Override
                                public void onSuccess(BaseResponse<SuccessBean> response) {
                                    ToastUtils.ToastSuccess(response.getMsg());
                                    intent = getIntent();
                                    intent.putExtra("content", content.getText().toString());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                    break;
            }

        }
    }
}
