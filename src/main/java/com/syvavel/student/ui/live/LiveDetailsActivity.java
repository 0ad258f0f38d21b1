/*
 * Shows one live course's details and lets the user either sign up for it or enter its live room.
 * The launching intent supplies an id, a booking time and a mode flag. onEvent reads these and
 * retitles the screen. init then builds a horizontal list of applicant avatars and fetches the
 * details by id. The flag chosen at launch also decides the main button's action: "直播" opens a
 * confirmation dialog that leads to buyCourse, while "无限" and "报名" call checkIsLive and hand the
 * returned PushBean to AudienceActivity.
 */
package com.syvavel.student.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.BuyCourseBean;
import com.syvavel.student.bean.LiveDetailsBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.push.PushBean;
import com.syvavel.student.ui.mine.sign.SignUpActivity;
import com.syvavel.student.ui.netease.entertainment.activity.AudienceActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.SharedPreferencesUtils;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.live_time)
    TextView live_time;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.price)
    TextView price;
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

    /**
     * Backing list shared with adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<LiveDetailsBean.ApplyListBean> list;
    private BaseRecyclerAdapter<LiveDetailsBean.ApplyListBean> adapter;
    /**
     * Id, yuyue_time and flag come from the intent and are sent with later requests; money and uid
     * are filled from the details response.
     */
    private String Id, flag, yuyue_time, money,uid;
    private EnsureDialog mEnsureDialog;
    /**
     * Holds the last PushBean received in "报名" mode; only that branch assigns it.
     */
    private PushBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    protected void onEvent() {
        // With no extras, every launch field stays null and the title and button keep whatever the
        // layout declares.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Id = extras.getString("Id");
            yuyue_time = extras.getString("yuyue_time");
            flag = extras.getString("flag");
            // An unknown or missing flag matches no case, so the layout's own title and button
            // text stay as they are.
            if (flag != null) {
                switch (flag) {
                    case "直播":
                        title.setText("课程详情");
                        buy.setText("立即报名");
                        break;
                    case "无限":
                    case "报名":
                        title.setText("直播详情");
                        buy.setText("进入直播间");
                        break;
                }
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initAdapter();
        initData();
    }

    /**
     * The focus view is bound to this handler too, but no case matches its id, so tapping it does
     * nothing here.
     */
    @OnClick({R.id.back, R.id.focus, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.buy:
                // Branches on the flag read in onEvent, so the button's action is fixed for the
                // life of the screen.
                switch (flag) {
                    case "直播":
                        //立即报名
                        onShowEnsureDialog();
                        break;
                    case "无限":
                    case "报名":
                        checkIsLive();
                        break;
                }
                break;
        }
    }

    private void initAdapter() {
        list = new ArrayList<>();

        // Each row only loads the applicant's avatar from getVia into the row's image view.
        adapter = new BaseRecyclerAdapter<>(this, list, R.layout.adapter_head, (holder, position, entity) -> {
            CircleImageView head = holder.getView(R.id.img);
            ImageLoader.loadImage(activity, entity.getVia(), head);
        });
        // Lays the applicant avatars out in a horizontal strip and passes 5 as the first spacing
        // value.
        RecyclerViewHelper recyclerViewHelper = new RecyclerViewHelper(this, studentRecycler);
        recyclerViewHelper.setListViewForHorizontal(adapter);
        recyclerViewHelper.setSpaceList(5, 0, 0, 0);
    }

    private void initData() {
        // The request is wrapped with the shared loading and scheduler transformers and bound to
        // this activity's lifecycle, so the callback is dropped once the activity is gone.
        RetrofitFactory.getInstance()
                .API()
                .getLiveDetails(Id)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<LiveDetailsBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<LiveDetailsBean> response) {
                        // A response without data leaves every view at its layout default and the
                        // avatar list empty.
                        if (response.getData() != null) {
                            ImageLoader.loadImage(activity, response.getData().getCoverImg(), cover);
                            courseTitle.setText(response.getData().getTitle());
                            price.setText("¥" + response.getData().getPrice());
                            // The raw price string is kept for the confirmation dialog's message.
                            money = response.getData().getPrice();
                            ImageLoader.loadImage(activity, response.getData().getVia(), head);
                            name.setText(response.getData().getName());
                            // Only the exact string "0" shows the follow prompt; any other value,
                            // including null, shows the followed label.
                            if ("0".equals(response.getData().getIsFollow())) {
                                focus.setText("关注");
                            } else {
                                focus.setText("已关注");
                            }
                            // An empty live time leaves live_time untouched, so no start suffix is
                            // shown; for "20:00" the text becomes "20:00 开播".
                            if (!response.getData().getLiveTime().equals("")) {
                                live_time.setText(response.getData().getLiveTime() + " 开播");
                            }
                            uid=response.getData().getUid();
                            intro.setText(response.getData().getIntro());
                            studentCount.setText(response.getData().getApplyCount());
                            // Clearing first means a repeated fetch replaces the applicants
                            // instead of appending duplicates; a null list keeps the previous
                            // ones.
                            if (response.getData().getApplyList() != null) {
                                list.clear();
                                list.addAll(response.getData().getApplyList());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    /**
     * Sends the values stored under "userId" and "token" with the course Id. On success it shows
     * the server's message and opens SignUpActivity.
     */
    private void buyCourse() {
        RetrofitFactory.getInstance()
                .API()
                .buyCourse(getString("userId"),
                        getString("token"),
                        Id
                )
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<BuyCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<BuyCourseBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        startActivity(SignUpActivity.class);
                    }
                });
    }

    /**
     * Sends the course Id and the booking time from the intent; the response's PushBean is what
     * the live room screen receives.
     */
    private void checkIsLive() {
        RetrofitFactory.getInstance()
                .API()
                .checkIsLive(
                        Id, yuyue_time
                )
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<PushBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<PushBean> response) {
                        // The flag is checked a second time because the two live modes prepare the
                        // PushBean differently before opening the room.
                        switch (flag) {
                            case "报名":
                                // Keeps the bean, passes it under "bean", then writes the uid from
                                // the details and this course's Id into the "user" preferences.
                                bean = response.getData();
                                Bundle extras = new Bundle();
                                extras.putSerializable("bean", bean);
                                AudienceActivity.start(activity, extras);
                                new SharedPreferencesUtils(activity).put("user", "uid", uid);
                                new SharedPreferencesUtils(activity).put("user", "Id", Id);
                                break;
                            case "无限":
                                Bundle bundle = new Bundle();
                                PushBean data = response.getData();
                                // Population is forced to "0" on the received bean before it is
                                // passed on.
                                data.setPopulation("0");
                                bundle.putSerializable("bean", data);
                                AudienceActivity.start(activity, bundle);
                                break;
                        }
                    }
                });
    }

    /**
     * The dialog is built on the first tap and reused after that, so its message keeps whatever
     * money held at that moment; confirming dismisses it and then buys.
     */
    private void onShowEnsureDialog() {
        if (mEnsureDialog == null) {
            mEnsureDialog = new EnsureDialog()
                    .message("需从余额中扣除" + money + "元直播费")
                    .confirmBtn("确定", (dialog, which, id) -> {
                        dialog.dismiss();
                        buyCourse();
                    });
        }
        mEnsureDialog.showInActivity(this);
    }
}
