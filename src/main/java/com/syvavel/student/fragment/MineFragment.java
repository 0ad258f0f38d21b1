/*
 * Shows the user's avatar and name from a profile request and opens one screen per row when
 * tapped. The two views are found and the thirteen row listeners attached in onViewCreated.
 * getInfo then fills the views each time the fragment becomes visible: through onResume when it is
 * not hidden, or through onHiddenChanged when it is shown. Ten rows start an activity directly;
 * about, problems and feedback open WebActivity with a title and a URL from HttpConfig.
 */
package com.syvavel.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseFragment;
import com.syvavel.student.bean.UserInfoBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.config.HttpConfig;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.mine.MyAttentionActivity;
import com.syvavel.student.ui.mine.MyCourseActivity;
import com.syvavel.student.ui.mine.RecruitmentActivity;
import com.syvavel.student.ui.mine.account.PaymentDetailsActivity;
import com.syvavel.student.ui.mine.account.RechargeActivity;
import com.syvavel.student.ui.mine.after.CourseAfterActivity;
import com.syvavel.student.ui.mine.order.MyAppointmentActivity;
import com.syvavel.student.ui.mine.person.PerfectActivity;
import com.syvavel.student.ui.mine.set.MySettingActivity;
import com.syvavel.student.ui.mine.set.WebActivity;
import com.syvavel.student.ui.mine.sign.SignUpActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.widget.CircleImageView;

/**
 * 我的: the user's avatar and name, then one row for each of the user's screens.
 */
public class MineFragment extends BaseFragment {
    /**
     * Set in onViewCreated. getInfo's callback writes to it, so the view must exist before a
     * response arrives.
     */
    private CircleImageView head;
    private TextView name;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * The user is loaded each time the tab comes into view, so a name or avatar changed on another screen shows;
     * a hidden tab waits until it is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            getInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both show and hide; loading only on show keeps a hidden tab from sending
        // requests.
        if (!hidden) {
            getInfo();
        }
    }

    /**
     * BaseFragment hands the view out only after init, so the views are looked up here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        head = view.findViewById(R.id.head);
        name = view.findViewById(R.id.name);
        // Each id must exist in fragment_mine, since findViewById returning null would make
        // setOnClickListener throw. Each id also needs a case in onViewClicked, or its tap does
        // nothing.
        int[] rows = {R.id.perfect, R.id.my_attention, R.id.my_course, R.id.sign_up, R.id.my_appointment, R.id.course_after,
                R.id.payment_details, R.id.recharge, R.id.be_teacher, R.id.about_us, R.id.common_problems, R.id.feedback, R.id.my_setting};
        for (int row : rows) {
            // A method reference, so all rows share one handler that switches on the tapped view's
            // id.
            view.findViewById(row).setOnClickListener(this::onViewClicked);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfect:
                startActivity(PerfectActivity.class);
                break;
            case R.id.my_attention:
                startActivity(MyAttentionActivity.class);
                break;
            case R.id.my_course:
                startActivity(MyCourseActivity.class);
                break;
            case R.id.sign_up:
                startActivity(SignUpActivity.class);
                break;
            case R.id.my_appointment:
                startActivity(MyAppointmentActivity.class);
                break;
            case R.id.course_after:
                startActivity(CourseAfterActivity.class);
                break;
            case R.id.payment_details:
                startActivity(PaymentDetailsActivity.class);
                break;
            case R.id.recharge:
                startActivity(RechargeActivity.class);
                break;
            case R.id.be_teacher:
                startActivity(RecruitmentActivity.class);
                break;
            case R.id.about_us:
                // The three web rows differ only in the title and URL they pass.
                openWeb("关于我们", HttpConfig.ABOUT_US);
                break;
            case R.id.common_problems:
                openWeb("常见问题", HttpConfig.COMMON_PROBLEMS);
                break;
            case R.id.feedback:
                openWeb("意见反馈", HttpConfig.FEEDBACK);
                break;
            case R.id.my_setting:
                startActivity(MySettingActivity.class);
                break;
        }
    }

    private void openWeb(String title, String url) {
        // WebActivity is handed the keys "title" and "url"; both must be spelled exactly so.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        startActivity(WebActivity.class, bundle);
    }

    private void getInfo() {
        RetrofitFactory.getInstance().API()
                .StudentgetInfo("StudentgetInfo")
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<UserInfoBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfoBean> response) {
                        // A null body changes nothing on screen, so the last shown avatar and name
                        // remain.
                        if (response.getData() != null) {
                            // via is passed to ImageLoader as the source for the round head view.
                            ImageLoader.loadImage(activity, response.getData().getVia(), head);
                            name.setText(response.getData().getName());
                        }
                    }
                });
    }
}
