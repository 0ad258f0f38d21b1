/*
 * Shows a teacher's courses as three vertical lists (live, on-demand and playback), each filled by
 * its own request and capped at four rows, with buttons that open the full lists. initView reads
 * the teacher id from the arguments. init then builds the three adapters over empty lists and
 * fires the three requests. Each success callback refills its list in place and notifies its
 * adapter. Tapping a row opens CourseDetailsActivity with that course's id, and each more button
 * opens MoreActivity with a position equal to that list's request type.
 */
package com.syvavel.student.ui.home.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * @Description: 老师详情 - 课程
 */
public class TeacherCourseFragment extends LazyFragment {

    @BindView(R.id.live_recycler)
    RecyclerView liveRecycler; //直播

    @BindView(R.id.course_recycler)
    RecyclerView courseRecycler; //课程

    @BindView(R.id.playback_recycler)
    RecyclerView playbackRecycler; //回放

    /**
     * Argument key under which the caller puts the teacher id; the same id is sent with all three
     * requests and passed on to MoreActivity.
     */
    private final static String TEACHER_ID = "teacherId";
    private String teacherId; //老师Id

    /**
     * Each list is created once together with its adapter and afterwards only cleared and refilled
     * in place, so the adapter keeps pointing at the same list object.
     */
    private List<TeacherCourseBean.LiveListBean> liveList;
    private BaseRecyclerAdapter<TeacherCourseBean.LiveListBean> liveAdapter;    //直播课

    private List<TeacherCourseBean.CourseListBean> courseList;
    private BaseRecyclerAdapter<TeacherCourseBean.CourseListBean> courseAdapter;    //点播课

    private List<TeacherCourseBean.PlaybackListBean> playbackList;
    private BaseRecyclerAdapter<TeacherCourseBean.PlaybackListBean> playbackAdapter;    //回放课

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments are optional here; when they are absent teacherId stays null instead of
        // failing.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            teacherId = mBundle.getString(TEACHER_ID);
        }
    }

    @Override
    protected void init() {
        // Adapters are built before any request so the lists and adapters that the success
        // callbacks clear and notify already exist.
        initLiveAdapter();
        initCourseAdapter();
        initPlaybackAdapter();
        initLiveData();
        initCourseData();
        initPlaybackData();
    }

    /***
     * 直播课
     */
    private void initLiveAdapter() {
        liveList = new ArrayList<>();
        // Binds a live row with cover image, title, price prefixed with ¥ and a bought-by count,
        // and on every bind sets a click listener that opens CourseDetailsActivity with this row's
        // id.
        liveAdapter = new BaseRecyclerAdapter<>(activity, liveList, R.layout.adapter_teacher_course, (helper, pos, bean) -> {
            LinearLayout item = helper.getView(R.id.item);
            ImageView cover = helper.getView(R.id.cover);
            TextView title = helper.getView(R.id.title);
            TextView price = helper.getView(R.id.price);
            TextView count = helper.getView(R.id.count);
            ImageLoader.loadImage(activity, bean.getCover(), cover);
            title.setText(bean.getTitle());
            price.setText("¥ " + bean.getPrice());
            count.setText("已有" + bean.getCount() + "人买过");

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Bundle is built at click time from the bean captured for this row, so
                    // each row sends its own id.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("Id", bean.getId());
                    startActivity(CourseDetailsActivity.class, mBundle);
                }
            });
        });
        // Needs liveRecycler, which the view binding fills, so this can only run after the layout
        // is bound.
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, liveRecycler);
        viewHelper.setListViewForVertical(liveAdapter);
        viewHelper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 点播
     */
    private void initCourseAdapter() {
        courseList = new ArrayList<>();
        // Same row layout and binding as the live list; only the bean type and the backing list
        // differ.
        courseAdapter = new BaseRecyclerAdapter<>(activity, courseList, R.layout.adapter_teacher_course, (helper, pos, bean) -> {
            LinearLayout item = helper.getView(R.id.item);
            ImageView cover = helper.getView(R.id.cover);
            TextView title = helper.getView(R.id.title);
            TextView price = helper.getView(R.id.price);
            TextView count = helper.getView(R.id.count);
            ImageLoader.loadImage(activity, bean.getCover(), cover);
            title.setText(bean.getTitle());
            price.setText("¥ " + bean.getPrice());
            count.setText("已有" + bean.getCount() + "人买过");

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("Id", bean.getId());
                    startActivity(CourseDetailsActivity.class, mBundle);
                }
            });
        });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, courseRecycler);
        viewHelper.setListViewForVertical(courseAdapter);
        viewHelper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 回放
     */
    private void initPlaybackAdapter() {
        playbackList = new ArrayList<>();
        // Playback rows bind the same fields, but the click also passes the bid and a from value
        // of playback, which live and on-demand rows do not send.
        playbackAdapter = new BaseRecyclerAdapter<>(activity, playbackList, R.layout.adapter_teacher_course, (helper, pos, bean) -> {
            LinearLayout item = helper.getView(R.id.item);
            ImageView cover = helper.getView(R.id.cover);
            TextView title = helper.getView(R.id.title);
            TextView price = helper.getView(R.id.price);
            TextView count = helper.getView(R.id.count);
            ImageLoader.loadImage(activity, bean.getCover(), cover);
            title.setText(bean.getTitle());
            price.setText("¥ " + bean.getPrice());
            count.setText("已有" + bean.getCount() + "人买过");

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("Id", bean.getId());
                    mBundle.putString("bid", bean.getBid());
                    mBundle.putString("from", "playback");
                    startActivity(CourseDetailsActivity.class, mBundle);
                }
            });
        });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, playbackRecycler);
        viewHelper.setListViewForVertical(playbackAdapter);
        viewHelper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * 直播
     */
    private void initLiveData() {
        // Type "0" requests live courses, and only the live list of the reply is read back;
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        RetrofitFactory.getInstance()
                .API()
                .getTeacherCourseData(teacherId, "0")
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherCourseBean> basicResponse) {
                        // A missing body or missing live list returns early and leaves the current
                        // rows untouched; an empty list instead clears them.
                        if (basicResponse.getData() == null || basicResponse.getData().getLiveList() == null) {
                            return;
                        }
                        liveList.clear();
                        // Shows at most four entries: with seven returned, count stays 4 and items
                        // 0 to 3 are copied; with two returned, count becomes 2; with none,
                        // nothing is added and the list ends empty.
                        int count = 4;
                        if (basicResponse.getData().getLiveList().size() < 4) {
                            count = basicResponse.getData().getLiveList().size();
                        }
                        for (int i = 0; i < count; i++) {
                            liveList.add(basicResponse.getData().getLiveList().get(i));
                        }
                        liveAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 点播
     */
    private void initCourseData() {
        // Same pipeline with type "1", read back from the course list of the reply.
        RetrofitFactory.getInstance()
                .API()
                .getTeacherCourseData(teacherId, "1")
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherCourseBean> basicResponse) {
                        // As for live rows, null data or a null list keeps the old rows; otherwise
                        // at most the first four entries are copied in.
                        if (basicResponse.getData() == null || basicResponse.getData().getCourseList() == null) {
                            return;
                        }
                        courseList.clear();
                        int count = 4;
                        if (basicResponse.getData().getCourseList().size() < 4) {
                            count = basicResponse.getData().getCourseList().size();
                        }
                        for (int i = 0; i < count; i++) {
                            courseList.add(basicResponse.getData().getCourseList().get(i));
                        }
                        courseAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 回放
     */
    private void initPlaybackData() {
        // Type "2" loads playback entries, read from the playback list of the reply.
        RetrofitFactory.getInstance()
                .API()
                .getTeacherCourseData(teacherId, "2")
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherCourseBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherCourseBean> basicResponse) {
                        if (basicResponse.getData() == null || basicResponse.getData().getPlaybackList() == null) {
                            return;
                        }
                        playbackList.clear();
                        // Same four-item cap as the other lists, so five playback entries yield
                        // rows 0 to 3 only.
                        int count = 4;
                        if (basicResponse.getData().getPlaybackList().size() < 4) {
                            count = basicResponse.getData().getPlaybackList().size();
                        }
                        for (int i = 0; i < count; i++) {
                            playbackList.add(basicResponse.getData().getPlaybackList().get(i));
                        }
                        playbackAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Each more button opens MoreActivity with position 0, 1 or 2, the same codes the requests use
     * for live, on-demand and playback, together with the teacher id.
     */
    @OnClick({R.id.more_live, R.id.more_course, R.id.more_playback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_live:
                Bundle mLiveBundle = new Bundle();
                mLiveBundle.putInt("position", 0);
                mLiveBundle.putString("teacherId", teacherId);
                startActivity(MoreActivity.class, mLiveBundle);
                break;
            case R.id.more_course:
                Bundle mCourseBundle = new Bundle();
                mCourseBundle.putInt("position", 1);
                mCourseBundle.putString("teacherId", teacherId);
                startActivity(MoreActivity.class, mCourseBundle);
                break;
            case R.id.more_playback:
                Bundle mPlaybackBundle = new Bundle();
                mPlaybackBundle.putInt("position", 2);
                mPlaybackBundle.putString("teacherId", teacherId);
                startActivity(MoreActivity.class, mPlaybackBundle);
                break;
        }
    }
}
