/*
 * Lists up to four of a teacher's live sessions, courses or playbacks in one vertical list, chosen
 * by the "type" argument ("0", "1" or "2"). initView reads type and teacherId from the fragment
 * arguments, then init builds the one adapter that matches type over a fresh list and calls
 * initData. initData requests the teacher's course data for that id and type, and on success
 * copies at most four entries of the matching list into the adapter's list and refreshes it.
 * Tapping an entry opens CourseDetailsActivity, with extras that depend on the type.
 */
package com.syvavel.student.ui.home.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.TeacherCourseBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.home.course.CourseDetailsActivity;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多
 */
public class MoreFragment extends LazyFragment {

    /**
     * Shared by all three adapter setups; only the one chosen in init attaches its adapter here.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * "0" live, "1" course, "2" playback; it picks the adapter, is sent with the request, picks
     * the branch in onSuccess and is forwarded on live clicks.
     */
    String type;//类型
    private String teacherId;//老师id

    /**
     * 直播集合
     */
    private List<TeacherCourseBean.LiveListBean> liveList;
    //直播适配器
    private BaseRecyclerAdapter<TeacherCourseBean.LiveListBean> liveAdapter;
    /**
     * 课程集合
     */
    private List<TeacherCourseBean.CourseListBean> courseList;
    //课程适配器
    private BaseRecyclerAdapter<TeacherCourseBean.CourseListBean> courseAdapter;
    /**
     * 回放集合
     */
    private List<TeacherCourseBean.PlaybackListBean> playbackList;
    //回放适配器
    private BaseRecyclerAdapter<TeacherCourseBean.PlaybackListBean> playbackAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments, type and teacherId stay null, and init switches on type with no null
        // check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            teacherId = bundle.getString("teacherId");
        }
    }

    @Override
    protected void init() {
        // Only the list and adapter for this type are created; the other two fields stay null, so
        // later code must branch on the same type before touching them.
        switch (type) {
            case "0":
                //直播
                initLiveAdapter();
                break;
            case "1":
                //课程
                initCourseAdapter();
                break;
            case "2":
                //回放
                initPlaybackAdapter();
                break;
            default:
                break;
        }
        // Runs after the adapter setup, because onSuccess fills and refreshes the list and adapter
        // created there.
        initData();
    }

    /**
     * 直播适配器
     */
    private void initLiveAdapter() {
        // The adapter is given this list instance, so onSuccess clears and refills it in place and
        // never replaces it.
        liveList = new ArrayList<>();
        liveAdapter = new BaseRecyclerAdapter<>(activity, liveList, R.layout.adapter_teacher_course, (holder, position, bean) -> {
            LinearLayout item = holder.getView(R.id.item);
            ImageView cover = holder.getView(R.id.cover);
            TextView title = holder.getView(R.id.title);
            TextView price = holder.getView(R.id.price);
            TextView count = holder.getView(R.id.count);
            ImageLoader.loadImage(activity, bean.getCover(), cover);
            title.setText(bean.getTitle());
            // Example: a price of 99 shows as "¥ 99".
            price.setText("¥ " + bean.getPrice());
            // Example: a count of 12 shows as "已有12人买过".
            count.setText("已有" + bean.getCount() + "人买过");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Live entries also forward the fragment's type ("0") besides the id.
                    bundle.putString("type", type);
                    bundle.putString("Id", bean.getId());
                    startActivity(CourseDetailsActivity.class, bundle);
                }
            });
        });
        // Each adapter setup builds its own helper over the same recycler and applies the same
        // spacing.
        RecyclerViewHelper recyclerViewHelperLive = new RecyclerViewHelper(activity, recycler);
        recyclerViewHelperLive.setListViewForVertical(liveAdapter);
        recyclerViewHelperLive.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 课程适配器
     */
    private void initCourseAdapter() {
        courseList = new ArrayList<>();
        courseAdapter = new BaseRecyclerAdapter<>(activity, courseList, R.layout.adapter_teacher_course, (holder, position, bean) -> {
            LinearLayout item = holder.getView(R.id.item);
            ImageView cover = holder.getView(R.id.cover);
            TextView title = holder.getView(R.id.title);
            TextView price = holder.getView(R.id.price);
            TextView count = holder.getView(R.id.count);
            ImageLoader.loadImage(activity, bean.getCover(), cover);
            title.setText(bean.getTitle());
            price.setText("¥ " + bean.getPrice());
            count.setText("已有" + bean.getCount() + "人买过");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Course entries pass only the id; no type extra is set.
                    bundle.putString("Id", bean.getId());
                    startActivity(CourseDetailsActivity.class, bundle);
                }
            });
        });
        RecyclerViewHelper recyclerViewHelperCourse = new RecyclerViewHelper(activity, recycler);
        recyclerViewHelperCourse.setListViewForVertical(courseAdapter);
        recyclerViewHelperCourse.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 回放适配器
     */
    private void initPlaybackAdapter() {
        playbackList = new ArrayList<>();
        playbackAdapter = new BaseRecyclerAdapter<>(activity, playbackList, R.layout.adapter_teacher_course, (holder, position, bean) -> {
            LinearLayout item = holder.getView(R.id.item);
            ImageView cover = holder.getView(R.id.cover);
            TextView title = holder.getView(R.id.title);
            TextView price = holder.getView(R.id.price);
            TextView count = holder.getView(R.id.count);
            ImageLoader.loadImage(activity, bean.getCover(), cover);
            title.setText(bean.getTitle());
            price.setText("¥ " + bean.getPrice());
            count.setText("已有" + bean.getCount() + "人买过");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Id", bean.getId());
                    // Playback entries also pass bid along with the id.
                    bundle.putString("bid", bean.getBid());
                    startActivity(CourseDetailsActivity.class, bundle);
                }
            });
        });
        RecyclerViewHelper recyclerViewHelperPlayback = new RecyclerViewHelper(activity, recycler);
        recyclerViewHelperPlayback.setListViewForVertical(playbackAdapter);
        recyclerViewHelperPlayback.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 教师课程数据
     */
    private void initData() {
        // Asks for this teacher's data with the same type; the response may hold several lists,
        // but only the one matching type is read.
        RetrofitFactory.getInstance().API()
                .getTeacherCourseData(teacherId, type)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherCourseBean> response) {
                        // When data is null, the list and adapter keep what they held.
                        if (response.getData() != null) {
                            // Switches on the fragment's type again so only the list and adapter
                            // created in init are used; reaching another branch would touch a null
                            // field.
                            switch (MoreFragment.this.type) {
                                case "0":
                                    //直播
                                    if (response.getData().getLiveList() != null) {
                                        // Cleared first so a repeated success replaces the entries
                                        // rather than appending duplicates.
                                        liveList.clear();
                                        int liveSize = 0;
                                        // Shows at most four entries: 7 returned gives 4 shown, 2
                                        // returned gives 2, and an empty list clears the view.
                                        if (response.getData().getLiveList().size() < 4) {
                                            liveSize = response.getData().getLiveList().size();
                                        } else {
                                            liveSize = 4;
                                        }
                                        for (int i = 0; i < liveSize; i++) {
                                            liveList.add(response.getData().getLiveList().get(i));
                                        }
                                        // Refreshed only after the copy loop, so the adapter
                                        // redraws once with the final entries.
                                        liveAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                case "1":
                                    //课程
                                    if (response.getData().getCourseList() != null) {
                                        courseList.clear();
                                        int courseSize = 0;
                                        // Same four-entry cap as for live.
                                        if (response.getData().getCourseList().size() < 4) {
                                            courseSize = response.getData().getCourseList().size();
                                        } else {
                                            courseSize = 4;
                                        }
                                        for (int i = 0; i < courseSize; i++) {
                                            courseList.add(response.getData().getCourseList().get(i));
                                        }
                                        courseAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                case "2":
                                    //回放
                                    if (response.getData().getPlaybackList() != null) {
                                        playbackList.clear();
                                        int playbackSize = 0;
                                        // Same four-entry cap as for live.
                                        if (response.getData().getPlaybackList().size() < 4) {
                                            playbackSize = response.getData().getPlaybackList().size();
                                        } else {
                                            playbackSize = 4;
                                        }
                                        for (int i = 0; i < playbackSize; i++) {
                                            playbackList.add(response.getData().getPlaybackList().get(i));
                                        }
                                        playbackAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                // An unknown type was given no adapter in init, so there is
                                // nothing to fill.
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

}
