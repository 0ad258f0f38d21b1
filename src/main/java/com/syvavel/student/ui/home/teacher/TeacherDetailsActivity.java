/*
 * Shows a teacher's profile screen: it reads the teacher id and name from the launching intent,
 * fills the header from a teacher-info request, and loads the teacher's schedule into a shared
 * list for the teaching-time popup. Two tabs (home page and courses) get the teacher id through
 * fragment arguments. onViewClicked sends each tap to its action: booking, instant-message chat
 * (logging in to the NIM UI kit first if needed), a call check, or a follow toggle. Every request
 * runs through the same chain of loading overlay, thread switching and lifecycle binding, so
 * callbacks stop once the activity is destroyed.
 */
package com.syvavel.student.ui.home.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.AppointmentTimeBean;
import com.syvavel.student.bean.CheckCallBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.bean.TeacherInfoBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.course.SelectAppointmentTimeActivity;
import com.syvavel.student.utils.DisplayUtils;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.L;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.utils.ViewPagerAdapter;
import com.syvavel.student.widget.ChooseModePop;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.MyViewPager2;
import com.syvavel.student.widget.ScreenPop;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description : 教师详情
 */

public class TeacherDetailsActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView back_image;

    @BindView(R.id.img)
    CircleImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.direct_message)
    TextView directMessage;
    @BindView(R.id.label_one)
    TextView labelOne;
    @BindView(R.id.label_two)
    TextView labelTwo;
    @BindView(R.id.label_three)
    TextView labelThree;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.fans_count)
    TextView fansCount;
    @BindView(R.id.teaching_time)
    TextView teachingTime;
    @BindView(R.id.pager)
    MyViewPager2 pager;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.cl_teacher_details)
    ConstraintLayout cl_teacher_details;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.is_focus)
    TextView isFocus;
    @BindView(R.id.ll_teaching_time)
    LinearLayout ll_teaching_time;
    /**
     * Filled only from the intent extras; every request, the fragment arguments and the chat
     * session use it as the teacher's identifier.
     */
    private String teacherId;
    private String teacherName;
    /**
     * Set by the call-check response and passed on to ChooseModePop with the teacher id and name.
     */
    private String talkId;
    /**
     * Schedule entries shared by reference with ScreenPop; it is refilled in place, never
     * reassigned after init.
     */
    private List<AppointmentTimeBean.ListBeanX> list;
    private BaseRecyclerAdapter<AppointmentTimeBean.ListBeanX> adapter;
    private List<AppointmentTimeBean.ListBeanX.ListBean>  timeList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    protected void onEvent() {
        title.setText("教师详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teacherId = bundle.getString("teacherId");
            teacherName = bundle.getString("teacherName");
            getTeacherInfo();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        list = new ArrayList<>();
        initTeacherDetailsAppointmentData();
    }


    @OnClick({R.id.back, R.id.appointment, R.id.direct_message, R.id.call,R.id.is_focus,R.id.ll_teaching_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.appointment:
                Bundle bundle = new Bundle();
                bundle.putString("teacherDetails", "teacherDetails");
                bundle.putString("uid",teacherId);
                startActivity(SelectAppointmentTimeActivity.class, bundle);
                break;
            case R.id.direct_message:
                // With no account logged in to the chat kit, it first logs in with the stored
                // userId and im_token, records the account, then opens a one-to-one session with
                // teacherId as the peer account; otherwise the session opens at once.
                if (NimUIKit.getAccount()==null){
                    NimUIKit.login(new LoginInfo(getString("userId"), getString("im_token"), "YOUR_NIM_APP_KEY"), new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo loginInfo) {
                            NimUIKit.setAccount(loginInfo.getAccount());
                            NimUIKit.startP2PSession(activity,teacherId);
                        }

                        @Override
                        public void onFailed(int code) {
                            // Codes 302 and 404 show an account-error toast; any other failure
                            // code shows a generic login-failed toast.
                            if (code==302||code==404){
                                ToastUtils.ToastFailure("账号错误");
                            }else {
                                ToastUtils.ToastFailure("登录失败");
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            ToastUtils.ToastFailure(e.getMessage());
                            L.e("1111111111111",e.getMessage());
                        }
                    });
                }else {
                    NimUIKit.startP2PSession(activity,teacherId);
                }
                break;
            //打电话
            case R.id.call:
                checkCallTeacher();
                break;
                //是否关注老师
            case R.id.is_focus:
                // The same request is sent for both follow and unfollow, and the label flips right
                // away between 已关注 and 关注 without waiting for the server's answer.
                followUser(teacherId);
                if (isFocus.getText().toString().equals("已关注")){
                    isFocus.setText("关注");
                }else {
                    isFocus.setText("已关注");
                }
                break;
            case R.id.ll_teaching_time:
                // Anchored at the header layout, the popup gets the schedule list as it is at tap
                // time; before the schedule response arrives that list is still empty.
                new XPopup.Builder(activity)
                        .atView(cl_teacher_details)
                        .autoDismiss(true)
                        .hasShadowBg(true)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .asCustom(new ScreenPop(activity,list))
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取老师的基本信息
     */
    private void getTeacherInfo() {
        RetrofitFactory.getInstance().API().getTeacherInfo(getString("userId"), getString("token"), teacherId)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherInfoBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherInfoBean> response) {
                        if (response.getData() != null) {
                            ImageLoader.loadImage(activity, response.getData().getVia(), img);
                            // A border is drawn only when the color string is not empty;
                            // Color.parseColor throws on a string it cannot parse, and the width
                            // is 2dp converted to pixels.
                            if (!response.getData().getColor().equals("")){
                                img.setBorderColor(Color.parseColor(response.getData().getColor()));
                                img.setBorderWidth(DisplayUtils.dip2px(activity,2.0F));
                            }
                            name.setText(response.getData().getName());
                            // Only the exact value "1" shows the followed label; any other value
                            // shows 关注.
                            if (response.getData().getIsFollow().equals("1")){
                                isFocus.setText("已关注");
                            }else {
                                isFocus.setText("关注");
                            }
                            price.setText(response.getData().getPrice());
                            fansCount.setText(response.getData().getFansCount());
                            teachingTime.setText(response.getData().getDuration());
                            score.setText("综合评分:" + response.getData().getScore());
                            call.setText("呼叫(¥" + response.getData().getPrice() + "/分钟)");
                            // The star value arrives as a string; an empty or missing one shows
                            // no stars.
                            star.setRating(TextUtils.isEmpty(response.getData().getStar()) ? 0 : Float.parseFloat(response.getData().getStar()));
                            // At most three labels are shown, picked by list size alone: size 1
                            // fills labelOne, size 2 fills labelOne and labelTwo, and any larger
                            // size fills all three from items 0 to 2. For example, five tags show
                            // items 0, 1 and 2. Each pass of the loop repeats the same
                            // assignments, and labels with no tag keep their layout visibility.
                            if (response.getData().getTally().size() > 0) {
                                for (int i = 0; i < response.getData().getTally().size(); i++) {
                                    if (response.getData().getTally().size() == 1) {
                                        labelOne.setText(response.getData().getTally().get(0));
                                        labelOne.setVisibility(View.VISIBLE);
                                    } else if (response.getData().getTally().size() == 2) {
                                        labelOne.setText(response.getData().getTally().get(0));
                                        labelOne.setVisibility(View.VISIBLE);
                                        labelTwo.setText(response.getData().getTally().get(1));
                                        labelTwo.setVisibility(View.VISIBLE);
                                    } else {
                                        labelOne.setText(response.getData().getTally().get(0));
                                        labelOne.setVisibility(View.VISIBLE);
                                        labelTwo.setText(response.getData().getTally().get(1));
                                        labelTwo.setVisibility(View.VISIBLE);
                                        labelThree.setText(response.getData().getTally().get(2));
                                        labelThree.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 用户点击呼叫老师判断是否接通
     */
    private void checkCallTeacher() {
        RetrofitFactory.getInstance().API()
                .checkCallTeacher(teacherId)
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CheckCallBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<CheckCallBean> response) {
                        talkId = response.getData().getTalk_id();
                        new XPopup.Builder(activity).hasShadowBg(true).autoDismiss(true).dismissOnTouchOutside(true)
                                .asCustom(new ChooseModePop(activity, teacherId, teacherName, talkId)).show();
                    }
                });
    }
    /**
     * 关注老师
     * @param teacherId
     */
    private void followUser(String teacherId) {
        RetrofitFactory.getInstance().API().followuser("followuser",teacherId)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        List<String> titles = new ArrayList<>();
        List<LazyFragment> fragments = new ArrayList<>();
        titles.add("主页");
        titles.add("课程");
        Bundle bundle = new Bundle();
        bundle.putString("teacherId", teacherId);
        TeacherHomePageFragment homePageFragment = new TeacherHomePageFragment();
        homePageFragment.setArguments(bundle);
        TeacherCourseFragment courseFragment = new TeacherCourseFragment();
        courseFragment.setArguments(bundle);
        fragments.add(homePageFragment);
        fragments.add(courseFragment);
        // The tabs take their titles from the adapter's title list, so titles and fragments must
        // stay in the same order and count.
        tab.setupWithViewPager(pager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Each page selection requests a new measure and layout of the pager.
                pager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 获取当前老师的排班时间
     */
    private void initTeacherDetailsAppointmentData() {
        RetrofitFactory.getInstance().API()
                .getTeacherAppointmentTime(
                        getString("userId"),
                        getString("token"),
                        teacherId
                )
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<AppointmentTimeBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<AppointmentTimeBean> response) {
                        if (response.getData() != null) {
                            if (response.getData().getList() != null && response.getData().getList() != null) {
                                list.clear();
                                list.addAll(response.getData().getList());
                                Collections.reverse(list);
                            }
                        }

                    }
                });
    }
}
