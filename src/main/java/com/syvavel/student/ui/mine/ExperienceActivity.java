/*
 * Edits one work-experience entry with the same flow as the education screen, but without any
 * image. init fills the start and end dates, company, post and duty from Intent extras, and the
 * date fields open a year-month-day picker. Confirm submits through jibieotherdo with "2" as the
 * first argument after the credentials. The "update" extra decides whether experience_id is also
 * sent. An empty "userId" or "token" redirects to LoginActivity before any request, and success
 * shows the server message and opens BeTeacherActivity.
 */
package com.syvavel.student.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse2;
import com.syvavel.student.net.retrofit.ObserverService2;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExperienceActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.post)
    EditText post;
    @BindView(R.id.duty)
    EditText duty;

    /**
     * Read from the "id" extra; only updateExperience sends it.
     */
    private String experience_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("工作经验");
        experience_id = getIntent().getStringExtra("id");
        // Extras map to fields by key, with "job" filling post and "zhize" filling duty. An absent
        // extra leaves its field empty.
        company.setText(getIntent().getStringExtra("company"));
        start_date.setText(getIntent().getStringExtra("startTime"));
        end_date.setText(getIntent().getStringExtra("endTime"));
        post.setText(getIntent().getStringExtra("job"));
        duty.setText(getIntent().getStringExtra("zhize"));
    }

    @Override
    protected void onEvent() {

    }

    @OnClick({R.id.back, R.id.end_date, R.id.start_date, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.end_date:
                showDatePicker(false);
                hideKeyboard();
                break;
            case R.id.start_date:
                showDatePicker(true);
                hideKeyboard();
                break;
            case R.id.confirm:
                // Only the presence of "update" matters; its value is never read.
                if (getIntent().getStringExtra("update") != null) {
                    updateExperience();
                } else {
                    addExperience();
                }
                break;
        }
    }

    private void updateExperience() {
        // An empty userId or token opens LoginActivity and returns without sending a request.
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
            return;
        }

        if (isEmpty("token")) {
            startActivity(LoginActivity.class);
            return;
        }

        // After "2" and the id, the arguments follow in this order: start date, end date, company,
        // post, duty. No image path is sent.
        RetrofitFactory.getInstance().API()
                .updateJibieotherdo(getString("userId"), getString("token"),
                        "2", experience_id,
                        start_date.getText().toString(),
                        end_date.getText().toString(),
                        company.getText().toString(),
                        post.getText().toString(),
                        duty.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))//网络请求loading
                .compose(Scheduler.switcher())//线程转换
                .compose(bindToLifecycle())//activity销毁自动取消订阅
                .subscribe(new ObserverService2<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse2<SuccessBean> response) {
                        ToastUtils.ToastShort(response.getMsg());
                        startActivity(BeTeacherActivity.class);
                    }
                });

    }

    private void addExperience() {
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
            return;
        }

        if (isEmpty("token")) {
            startActivity(LoginActivity.class);
            return;
        }

        // Makes the same call without experience_id; it is used when the Intent has no "update"
        // extra.
        RetrofitFactory.getInstance().API()
                .jibieotherdo(getString("userId"), getString("token"),
                        "2",
                        start_date.getText().toString(),
                        end_date.getText().toString(),
                        company.getText().toString(),
                        post.getText().toString(),
                        duty.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))//网络请求loading
                .compose(Scheduler.switcher())//线程转换
                .compose(bindToLifecycle())//activity销毁自动取消订阅
                .subscribe(new ObserverService2<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse2<SuccessBean> response) {
                        ToastUtils.ToastShort(response.getMsg());
                        startActivity(BeTeacherActivity.class);
                    }
                });
    }

    /**
     * 选择开始或结束日期
     */
    private void showDatePicker(final boolean start) {
        // start true writes start_date and false writes end_date. The picker shows only the year,
        // month and day columns and opens on the current date.
        TimePickerView timePickerView = new TimePickerBuilder(ExperienceActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (start)
                    start_date.setText(getTime(date));
                else
                    end_date.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    private String getTime(Date date) {
        // Formats the date as a four-digit year, two-digit month and two-digit day separated by
        // hyphens. That text is submitted unchanged on confirm.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
