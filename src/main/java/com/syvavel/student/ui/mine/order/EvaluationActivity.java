/*
 * Lets the student rate a teacher after an appointment: it loads the teacher's avatar and name,
 * shows each of three star ratings as a score, and submits the text comment with the three scores.
 * onEvent sets the title bar and reads the appointment and teacher ids, then wires the rating
 * bars. initData, called from init, asks for the teacher's homepage with teacherId as it stands at
 * that moment, and that value is set in onEvent. A successful submit opens MyAppointmentActivity
 * and closes this screen.
 */
package com.syvavel.student.ui.mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.bean.TeacherInformationBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;

public class EvaluationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.service_attitude_star)
    RatingBar serviceAttitudeStar;
    @BindView(R.id.service_attitude_score)
    TextView serviceAttitudeScore;
    @BindView(R.id.professional_level_star)
    RatingBar professionalLevelStar;
    @BindView(R.id.professional_level_score)
    TextView professionalLevelScore;
    @BindView(R.id.effective_help_star)
    RatingBar effectiveHelpStar;
    @BindView(R.id.effective_help_score)
    TextView effectiveHelpScore;

    /**
     * Set in onEvent from the "teacherId" extra; used both to load the teacher's header and in the
     * rating request.
     */
    private String teacherId;
    /**
     * The appointment being rated, from the "Id" extra, sent with the rating so the server can
     * link it to that booking.
     */
    private String appointmentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected void onEvent() {
        title.setText("评价老师");
        txt.setText("提交");
        txt.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, both ids are read through getString under the same keys.
        if (bundle != null) {
            appointmentId = bundle.getString("Id");
            teacherId = bundle.getString("teacherId");
        } else {
            teacherId = getString("teacherId");
            appointmentId = getString("Id");
        }

        // Each score is twice the star count as a float: 3.5 stars gives "7.0分"; a label changes
        // only when its bar does, so an untouched bar leaves the layout's text.
        serviceAttitudeStar.setOnRatingBarChangeListener((ratingBar, v, b) -> serviceAttitudeScore.setText((v * 2) + "分"));
        professionalLevelStar.setOnRatingBarChangeListener((ratingBar, v, b) -> professionalLevelScore.setText((v * 2) + "分"));
        effectiveHelpStar.setOnRatingBarChangeListener((ratingBar, v, b) -> effectiveHelpScore.setText((v * 2) + "分"));
    }

    private void initData() {
        RetrofitFactory.getInstance().API()
                .getTeacherHomepage(teacherId)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(EvaluationActivity.this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherInformationBean>(EvaluationActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherInformationBean> teacherInformationBeanBaseResponse) {
                        // Only the teacherInfo object is checked; without it the avatar and name
                        // stay as the layout set them.
                        if (teacherInformationBeanBaseResponse.getData().getTeacherInfo() != null) {
                            ImageLoader.loadImage(activity, teacherInformationBeanBaseResponse.getData().getTeacherInfo().getHeaderImg(), head);
                            name.setText(teacherInformationBeanBaseResponse.getData().getTeacherInfo().getName());
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.txt})
    public void onViewClicked(View view) {
        // Back closes the screen; the title-bar text view labelled 提交 submits the rating.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.txt:
                evaluationTeacher();
                break;
        }
    }

    private void evaluationTeacher() {
        // Only the comment text is required; an empty one shows a prompt and sends nothing.
        if (TextUtils.isEmpty(content.getText().toString())) {
            ToastUtils.ToastInfo("请输入评价内容");
        } else {
            RetrofitFactory.getInstance().API()
                    .evaluationTeacher(getString("userId"), getString("token"), teacherId, content.getText().toString(), serviceAttitudeScore.getText().toString(),
                            professionalLevelScore.getText().toString(), effectiveHelpScore.getText().toString(), appointmentId)
                    .compose(ProcessingLoadUtils.applyLoadingInActivity(EvaluationActivity.this))
                    .compose(Scheduler.switcher())
                    .compose(bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(activity) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> successBeanBaseResponse) {
                            ToastUtils.ToastSuccess(successBeanBaseResponse.getMsg());
                            // Once the rating is in, opens MyAppointmentActivity with currentId "4"
                            // in place of this form; a failure keeps the form open.
                            Bundle bundle = new Bundle();
                            bundle.putString("currentId", "4");
                            startActivity(MyAppointmentActivity.class, bundle);
                            finish();
                        }
                    });
        }
    }
}
