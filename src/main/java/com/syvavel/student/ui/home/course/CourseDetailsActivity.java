/*
 * Shows one course's details loaded from the server and drives buying either the course or, when
 * the launching intent carries a replay id (bid), that replay. onEvent reads the course id and bid
 * from the intent, and init builds the two list adapters before starting the details request. The
 * details callback fills the views and stores uid, isBuy and the replay URLs, which the click
 * handler and the purchase callbacks read later. Buying a course first fetches coupons: if there
 * are any, a popup is shown and the chosen row comes back through position, which calls the coupon
 * purchase (a coupon chosen on an earlier tap is used again without the popup); if there are none,
 * the plain purchase runs. Every successful purchase opens the next
 * screen and finishes this activity.
 */
package com.syvavel.student.ui.home.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.BuyCourseBean;
import com.syvavel.student.bean.CouponBean;
import com.syvavel.student.bean.CourseDetailsBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.PlayVideoActivity;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;
import com.syvavel.student.ui.mine.sign.SignUpActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.CouponPop;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyClickPositionListener so the CouponPop created in getCoupon can report the tapped
 * coupon row back through position.
 */
public class CourseDetailsActivity extends BaseActivity implements MyClickPositionListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.level)
    CircleImageView level;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.buy)
    Button buy;
    @BindView(R.id.student_count)
    TextView studentCount;
    @BindView(R.id.student_recycler)
    RecyclerView studentRecycler;
    @BindView(R.id.package_course)
    TextView packageCourse;
    @BindView(R.id.course_recycler)
    RecyclerView courseRecycler;


    /**
     * Backing list for the package-course recycler. The adapter holds this same instance, so it is
     * refilled in place with clear/addAll and never reassigned after initCourseAdapter.
     */
    private List<CourseDetailsBean.CourseListBean> courseList;
    private BaseRecyclerAdapter<CourseDetailsBean.CourseListBean> courseAdapter;
    /**
     * Backing list for the horizontal avatar strip. Like courseList, it is shared with its adapter
     * and only changed in place.
     */
    private List<CourseDetailsBean.BuyListBean> studentList;
    private BaseRecyclerAdapter<CourseDetailsBean.BuyListBean> studentAdapter;
    /**
     * Id is the course id from the intent and is sent with every course request. uid is the
     * teacher's user id and stays null until the details response arrives, so a head or focus tap
     * before then passes null.
     */
    private String Id, uid;
    /**
     * Both are set only when details load with a non-empty bid and an isBuy other than "0". They
     * are read whenever the video player is opened.
     */
    private String imgUrl, videoUrl;
    /**
     * Set once a replay is bought here, so the reloaded details open the player with its URLs.
     */
    private boolean play;

    /**
     * Holds the coupons shown by couponPop. position indexes into this list, so it must keep the
     * same order the popup was built with.
     */
    private List<CouponBean.ListBean> couponBeanList;
    private CouponPop couponPop;
    /**
     * Null until a coupon row is tapped. Once set it is never cleared, so a later getCoupon call
     * that returns coupons purchases with it right away, without the popup.
     */
    private String couponId;
    /**
     * An empty bid means plain course mode and a non-empty one means replay mode. isBuy starts as
     * "0" (not bought) until the details response overwrites it.
     */
    private String bid = "", isBuy = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }


    @Override
    protected void onEvent() {
        // Sets the screen title to "Course details".
        title.setText("课程详情");
        //获取课程id和bid
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Id stays null if no extras are present.
            Id = bundle.getString("Id");
            // getString returns null when the key is absent, which replaces the "" default.
            // TextUtils.isEmpty treats null and "" the same way, so both mean course mode
            // everywhere.
            bid = bundle.getString("bid");
        }
        // getCoupon and position both dereference this list, so it must exist before any buy tap.
        couponBeanList = new ArrayList<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both adapters must exist before initData, because the response callback clears and fills
        // their lists and notifies them.
        initCourseAdapter();
        initStudentAdapter();
        initData();
    }

    @OnClick({R.id.back, R.id.head, R.id.focus, R.id.buy})
    public void onViewClicked(View view) {
        // One handler serves back, head, focus and buy; the binding class routes all four clicks
        // here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.head:
                Bundle bundle = new Bundle();
                // Passes the teacher id under "teacherId". It is null if the details request has
                // not completed yet.
                bundle.putString("teacherId", uid);
                startActivity(TeacherDetailsActivity.class, bundle);
                break;
            case R.id.focus:
                // Sends the follow request, then flips the label at once based on its current text
                // ("已关注" means followed). The server reply only shows a toast and does not reset
                // the label.
                followUser(uid);
                if (focus.getText().toString().equals("已关注")) {
                    focus.setText("关注");
                } else {
                    focus.setText("已关注");
                }
                break;
            case R.id.buy:
                //判断是否是回放
                if (TextUtils.isEmpty(bid)) {
                    // Course mode: coupons are looked up first, and that callback decides between
                    // a coupon purchase and a plain one.
                    getCoupon();
                } else {
                    //播放回放
                    if ("0".equals(isBuy)) {
                        //购买回放
                        new XPopup.Builder(activity)
                                .asConfirm("确认购买", "",
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                buyPlayback();
                                            }
                                        })
                                .show();
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("imgUrl", imgUrl);
                        bundle1.putString("videoUrl", videoUrl);
                        startActivity(PlayVideoActivity.class, bundle1);
                    }


                }

                break;
        }
    }

    private void initCourseAdapter() {
        courseList = new ArrayList<>();
        // Each row binds image, title and price. The price gets a "¥ " prefix with a space, so a
        // price of "99" shows as "¥ 99".
        courseAdapter = new BaseRecyclerAdapter<>(this, courseList, R.layout.adapter_package_course, (holder, i, bean) -> {
            ImageView img = holder.getView(R.id.img);
            TextView courseTitle = holder.getView(R.id.title);
            TextView price = holder.getView(R.id.price);

            ImageLoader.loadImage(activity, bean.getImg(), img);
            courseTitle.setText(bean.getTitle());
            price.setText("¥ " + bean.getPrice());
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(this, courseRecycler);
        // Course rows are laid out vertically.
        helper.setListViewForVertical(courseAdapter);
        helper.setSpaceList(0, 0, 1, 1);
    }

    private void initStudentAdapter() {
        studentList = new ArrayList<>();
        // Each student row shows only the avatar loaded from getVia. The click listener set on it
        // does nothing.
        studentAdapter = new BaseRecyclerAdapter<>(this, studentList, R.layout.adapter_head, (holder, i, bean) -> {
            CircleImageView img = holder.getView(R.id.img);
            ImageLoader.loadImage(activity, bean.getVia(), img);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        });
        RecyclerViewHelper helper = new RecyclerViewHelper(this, studentRecycler);
        // Avatars are laid out horizontally.
        helper.setListViewForHorizontal(studentAdapter);
        helper.setSpaceList(5, 0, 0, 0);
    }

    private void initData() {
        // Loads details once per activity start. The request shows a loading indicator, applies
        // Scheduler.switcher, and is bound to the activity lifecycle so the callback is not
        // delivered after the activity ends.
        RetrofitFactory.getInstance()
                .API()
                .getCourseDetails(Id, bid)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CourseDetailsBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CourseDetailsBean> response) {
                        // If data is null, nothing is updated, and uid, isBuy and the URLs keep
                        // their earlier values.
                        if (response.getData() != null) {
                            ImageLoader.loadImage(activity, response.getData().getCoverImg(), cover);
                            courseTitle.setText(response.getData().getTitle());
                            // Unlike the list rows, this price has no space after the sign, so
                            // "99" shows as "¥99".
                            price.setText("¥" + response.getData().getPrice());
                            duration.setText("时长: " + response.getData().getDuration());
                            chapter.setText("章节: " + response.getData().getChapter());

                            ImageLoader.loadImage(activity, response.getData().getVia(), head);
                            name.setText(response.getData().getName());
                            // Only "0" shows the unfollowed label; any other value, null included,
                            // shows it as followed.
                            if ("0".equals(response.getData().getIsFollow())) {
                                focus.setText("关注");
                            } else {
                                focus.setText("已关注");
                            }
                            intro.setText(response.getData().getIntro());
                            studentCount.setText(response.getData().getBuyCount());
                            // The package section and its list appear only when the list is
                            // non-empty. Otherwise both are hidden, and the old rows stay in
                            // courseList unseen.
                            if (response.getData().getCourseList() != null && response.getData().getCourseList().size() > 0) {
                                packageCourse.setVisibility(View.VISIBLE);
                                courseRecycler.setVisibility(View.VISIBLE);
                                courseList.clear();
                                courseList.addAll(response.getData().getCourseList());
                                courseAdapter.notifyDataSetChanged();
                            } else {
                                packageCourse.setVisibility(View.GONE);
                                courseRecycler.setVisibility(View.GONE);
                            }

                            // A null buy list leaves the previous avatars in place.
                            if (response.getData().getBuyList() != null) {
                                studentList.clear();
                                studentList.addAll(response.getData().getBuyList());
                                studentAdapter.notifyDataSetChanged();
                            }
                            uid = response.getData().getUid();
                            //判断是否是回放
                            isBuy = response.getData().getIsBuy();
                            // This label choice mirrors the branches in onViewClicked: course
                            // mode, buy replay, or play replay.
                            if (TextUtils.isEmpty(bid)) {
                                buy.setText("购买课程");
                            } else {
                                if ("0".equals(response.getData().getIsBuy())) {
                                    buy.setText("购买回放");
                                } else {
                                    buy.setText("播放回放");
                                    // The URLs are captured only in the play-replay case.
                                    imgUrl = response.getData().getCoverImg();
                                    videoUrl = response.getData().getSnapshotUrl();
                                    if (play) {
                                        onViewClicked(buy);
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void getCoupon() {
        // Fetches the user's coupons with userId and token from getString, using the same loading,
        // scheduling and lifecycle chain as the other requests.
        RetrofitFactory.getInstance()
                .API()
                .getCoupon(getString("userId"), getString("token"))
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<CouponBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<CouponBean> response) {
                        // A non-empty list opens the coupon popup. An empty list goes straight to
                        // the purchase without a coupon.
                        if (response.getData().getList().size() != 0) {
                            couponBeanList.clear();
                            couponBeanList.addAll(response.getData().getList());
                            couponPop = new CouponPop(activity, couponBeanList);
                            couponPop.setMyClickPositionListener(CourseDetailsActivity.this);
                            // If a coupon was picked on an earlier tap, the coupon purchase starts
                            // at once and the popup is not shown.
                            if (couponId != null) {
                                buyCourseCoupon();
                            } else {
                                new XPopup.Builder(activity).asCustom(couponPop).show();
                            }
                        } else {
                            buyCourse();
                        }
                    }
                });
    }

    /**
     * Plain course purchase with no coupon. On success it toasts the server message and routes by
     * bid and by the population returned by the server.
     */
    private void buyCourse() {
        RetrofitFactory.getInstance()
                .API()
                .buyCourse(getString("userId"), getString("token"), Id)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<BuyCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<BuyCourseBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        if (TextUtils.isEmpty(bid)) {
                            // A population of "0" opens SignUpActivity. Any other value opens
                            // SelectAppointmentTimeActivity with the course id under "zhibo_id",
                            // the teacher uid, and the server-returned courseId.
                            if ("0".equals(response.getData().getPopulation())) {
                                //购买成功
                                startActivity(SignUpActivity.class);
                            } else {
                                //购买成功，跳转到选择时间页面
                                Bundle bundle = new Bundle();
                                bundle.putString("zhibo_id", Id);
                                bundle.putString("uid", uid);
                                bundle.putString("courseId", response.getData().getCourseid());
                                startActivity(SelectAppointmentTimeActivity.class, bundle);
                            }
                        } else {
                            //播放回放
                            Bundle bundle = new Bundle();
                            bundle.putString("imgUrl", imgUrl);
                            bundle.putString("videoUrl", videoUrl);
                            startActivity(PlayVideoActivity.class, bundle);
                        }

                        // Runs after every success path, so going back from the next screen skips
                        // this page.
                        finish();
                    }
                });
    }

    /**
     * Same flow as buyCourse, except couponId, set by position, is passed as the fourth argument.
     * The success routing is identical.
     */
    private void buyCourseCoupon() {
        getString("token");
        RetrofitFactory.getInstance()
                .API()
                .buyCourse(getString("userId"), getString("token"), Id, couponId)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<BuyCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<BuyCourseBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        if (TextUtils.isEmpty(bid)) {
                            if ("0".equals(response.getData().getPopulation())) {
                                //购买成功
                                startActivity(SignUpActivity.class);
                            } else {
                                //购买成功，跳转到选择时间页面
                                Bundle bundle = new Bundle();
                                bundle.putString("zhibo_id", Id);
                                bundle.putString("uid", uid);
                                bundle.putString("courseId", response.getData().getCourseid());
                                startActivity(SelectAppointmentTimeActivity.class, bundle);
                            }
                        } else {
                            //播放回放
                            Bundle bundle = new Bundle();
                            bundle.putString("imgUrl", imgUrl);
                            bundle.putString("videoUrl", videoUrl);
                            startActivity(PlayVideoActivity.class, bundle);
                        }

                        finish();
                    }
                });
    }

    /**
     * Buys the replay identified by Id and bid. It is reached only from the confirm dialog, which
     * needs a non-empty bid, so on success the details are loaded again and the player opens with
     * the imgUrl and videoUrl they bring.
     */
    private void buyPlayback() {
        RetrofitFactory.getInstance()
                .API()
                .buyPlayback(getString("userId"), getString("token"), Id, bid)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<BuyCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<BuyCourseBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());

                        if (TextUtils.isEmpty(bid)) {
                            if ("0".equals(response.getData().getPopulation())) {
                                //购买成功
                                startActivity(SignUpActivity.class);
                            } else {
                                //购买成功，跳转到选择时间页面
                                Bundle bundle = new Bundle();
                                bundle.putString("zhibo_id", Id);
                                bundle.putString("uid", uid);
                                bundle.putString("courseId", response.getData().getCourseid());
                                startActivity(SelectAppointmentTimeActivity.class, bundle);
                            }
                        } else {
                            //播放回放
                            // The replay's URLs come only with details that say bought, so they
                            // are loaded again and the player opens from that answer.
                            play = true;
                            initData();
                            return;
                        }
                        finish();
                    }
                });
    }

    //关注
    private void followUser(String userId) {
        // Sends the action string "followuser" and the target user id. Its only visible effect is
        // a toast with the server message; the label was already flipped by the caller.
        RetrofitFactory.getInstance()
                .API()
                .followuser("followuser", userId)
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


    @Override
    public void position(int position) {
        couponId = couponBeanList.get(position).getId();
        new XPopup.Builder(activity).asCustom(couponPop).dismiss();
        buyCourseCoupon();
    }
}
