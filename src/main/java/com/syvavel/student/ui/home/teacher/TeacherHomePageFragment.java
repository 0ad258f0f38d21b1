/*
 * Shows a teacher's profile page built from one network request. On first load it creates four
 * lists and their adapters (achievements, album, students, comments), then asks for the homepage
 * data using the id passed in the arguments. The success handler fills each list and hides a
 * module when its data is null or empty. Each list object is created once and handed to its
 * adapter, so later updates clear and refill that same object and then notify the adapter. Voice
 * intro playback goes through one MediaRecorderUtils instance created in initView and stopped on
 * resume, pause and destroy.
 */
package com.syvavel.student.ui.home.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.TeacherInformationBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.MediaRecorderUtils;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherHomePageFragment extends LazyFragment {
    /**
     * Each module container is shown or hidden as a whole by the response handler, depending on
     * whether that section's data is present.
     */
    @BindView(R.id.achievement_module)
    ConstraintLayout achievementModule;
    @BindView(R.id.album_module)
    ConstraintLayout albumModule;
    @BindView(R.id.intro_module)
    ConstraintLayout introModule;
    @BindView(R.id.student_module)
    ConstraintLayout studentModule;
    @BindView(R.id.comment_module)
    ConstraintLayout commentModule;
    @BindView(R.id.achievement_recycler)
    RecyclerView achievementRecycler;
    @BindView(R.id.album_recycler)
    RecyclerView albumRecycler;
    @BindView(R.id.voice_intro)
    ConstraintLayout voiceIntro;
    @BindView(R.id.voice_length)
    TextView voiceLength;
    @BindView(R.id.text_intro)
    TextView textIntro;
    @BindView(R.id.open_all)
    TextView openAll;
    @BindView(R.id.students_recycler)
    RecyclerView studentsRecycler;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    //媒体播放器
    private MediaRecorderUtils utils;
    //收起、展开状态
    private boolean isOpen = false;
    /**
     * Stays null until a response carries a non-empty voice value; it is the URL passed to
     * playInternetRecord when the voice intro is tapped.
     */
    private String voiceUrl;
    /**
     * Read from the "teacherId" argument and sent unchanged in the homepage request; it stays null
     * when the fragment has no arguments.
     */
    private String teacherId;
    //获奖荣誉
    private List<TeacherInformationBean.AchievementBean> achievementList;
    /**
     * Image URLs in the same order as achievementList, so a tapped item's adapter position is also
     * its index in the preview.
     */
    private List<String> achievementUrlList;
    private BaseRecyclerAdapter<TeacherInformationBean.AchievementBean> achievementAdapter;
    //相册
    private List<String> albumList;
    /**
     * Every album entry from the response, handed whole to ShowAlbumActivity; albumList holds at
     * most the first four image URLs for the grid on this page.
     */
    private List<TeacherInformationBean.PhotoAlbumBean> albumAllList;
    private BaseRecyclerAdapter<String> albumAdapter;
    //学员列表
    private List<TeacherInformationBean.StudentBean> studentList;
    private BaseRecyclerAdapter<TeacherInformationBean.StudentBean> studentAdapter;
    //课程评价
    private List<TeacherInformationBean.CommentBean> commentList;
    private BaseRecyclerAdapter<TeacherInformationBean.CommentBean> commentAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_homepage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        utils = new MediaRecorderUtils(activity);
        Bundle bundle = getArguments();
        if (bundle!=null){
            teacherId = bundle.getString("teacherId");
        }
    }

    @Override
    protected void init() {
        initAchievementAdapter();
        initAlbumAdapter();
        initStudentAdapter();
        initCommentAdapter();
        getTeacherInfo();

    }

    @OnClick({R.id.more_album, R.id.open_all, R.id.voice_intro,R.id.more_students,R.id.more_comment})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.more_album:
                bundle = new Bundle();
                // The field is declared as List, but initAlbumAdapter assigns an ArrayList, which
                // implements Serializable, so the cast holds.
                bundle.putSerializable("list", (Serializable) albumAllList);
                startActivity(ShowAlbumActivity.class,bundle);
                break;
            case R.id.open_all:
                // The assignment flips isOpen and then tests the new value. The first tap turns
                // false into true, shows every line and labels the button "收起"; the next tap turns
                // it back to false and limits the text to three lines.
                if (isOpen = !isOpen) {
                    textIntro.setMaxLines(Integer.MAX_VALUE);
                    openAll.setText("收起");
                } else {
                    // Three lines is the collapsed height; the check posted in the response
                    // handler compares the line count against the max lines the view has at that
                    // moment.
                    textIntro.setMaxLines(3);
                    openAll.setText("展开全部");
                }
                break;
            case R.id.voice_intro:
                // Plays whatever voiceUrl holds when tapped; the button is hidden when the
                // response has no voice value.
                utils.playInternetRecord(voiceUrl);
                break;
        }
    }

    private void initAchievementAdapter() {
        achievementList = new ArrayList<>();
        achievementUrlList = new ArrayList<>();
        // Builds a horizontal list of achievement images. Tapping one opens a full-screen preview
        // of achievementUrlList at that position, with the download button hidden.
        achievementAdapter = new BaseRecyclerAdapter<>(activity, achievementList, R.layout.adapter_achievement, new BaseRecyclerAdapter.OnBindViewListener<TeacherInformationBean.AchievementBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, TeacherInformationBean.AchievementBean bean) {
                ImageView img = holder.getView(R.id.img);
                ImageLoader.loadImage(activity, bean.getImg(), img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview reads achievementUrlList, not the bean list. That URL list
                        // is rebuilt from achievementList in the same order on every response, so
                        // position N opens the Nth image.
                        ImagePreview.getInstance().setImageList(achievementUrlList)
                                .setShowDownButton(false)
                                .setContext(activity)
                                .setIndex(position)
                                .start();
                    }
                });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        achievementRecycler.setLayoutManager(manager);
        achievementRecycler.setAdapter(achievementAdapter);
    }

    private void initAlbumAdapter() {
        albumList = new ArrayList<>();
        albumAllList = new ArrayList<>();
        // Each album cell shows one image URL. Tapping it previews only albumList, which holds up
        // to four images, not the full album.
        albumAdapter = new BaseRecyclerAdapter<>(activity, albumList, R.layout.adapter_image, new BaseRecyclerAdapter.OnBindViewListener<String>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, String url) {
                ImageView img = holder.getView(R.id.img);
                ImageLoader.loadImage(activity, url, img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance()
                                .setImageList(albumList)
                                .setContext(activity)
                                .setIndex(position)
                                .setShowDownButton(false)
                                .start();
                    }
                });

            }
        });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, albumRecycler);
        // The four columns match the four-image cap the response handler puts on albumList, so the
        // grid fills a single row at most.
        viewHelper.setGridView(4, albumAdapter);
        viewHelper.setSpaceGrid(4, 8, true);
    }

    private void initStudentAdapter() {
        studentList = new ArrayList<>();
        // Students appear only as avatars in a horizontal list; the rows have no click handling of
        // their own.
        studentAdapter = new BaseRecyclerAdapter<>(activity, studentList, R.layout.adapter_student_img, new BaseRecyclerAdapter.OnBindViewListener<TeacherInformationBean.StudentBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, TeacherInformationBean.StudentBean bean) {
                ImageView img = holder.getView(R.id.img);
                ImageLoader.loadImage(activity, bean.getAvatar(), img);
            }
        });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, studentsRecycler);
        viewHelper.setListViewForHorizontal(studentAdapter);
        viewHelper.setSpaceList(8,0,0,0);
    }
    private void initCommentAdapter() {
        commentList = new ArrayList<>();
        // Each comment row binds the avatar, content and time from its bean; the list is vertical.
        commentAdapter = new BaseRecyclerAdapter<>(activity, commentList, R.layout.adapter_teacher_comments, new BaseRecyclerAdapter.OnBindViewListener<TeacherInformationBean.CommentBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, TeacherInformationBean.CommentBean bean) {
                CircleImageView img = holder.getView(R.id.head);
                TextView content = holder.getView(R.id.content);
                TextView time = holder.getView(R.id.time);
                ImageLoader.loadImage(activity, bean.getAvatar(), img);
                content.setText(bean.getContent());
                time.setText(bean.getTime());
            }
        });
        RecyclerViewHelper viewHelper = new RecyclerViewHelper(activity, commentRecycler);
        viewHelper.setListViewForVertical(commentAdapter);
        viewHelper.setSpaceList(0,0,1,1);
    }

    /**
     * 获取老师信息
     */
    private void getTeacherInfo() {
        // The request passes through three transformers in order: a loading indicator tied to this
        // fragment, the thread switch from Scheduler, and bindToLifecycle. The last one drops the
        // result once the fragment's lifecycle ends, so the callback does not touch views that are
        // gone.
        RetrofitFactory.getInstance().API().getTeacherHomepage(teacherId)
                .compose(ProcessingLoadUtils.applyLoadingInFragment(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<TeacherInformationBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<TeacherInformationBean> response) {
                        // When data is null, no module, list or text is changed, and the page
                        // keeps its previous state.
                        if (response.getData() != null) {
                            //获奖成就
                            if (response.getData().getAchievement() != null){
                                if (response.getData().getAchievement().size() > 0) {
                                    achievementModule.setVisibility(View.VISIBLE);
                                    // Clearing before adding keeps a repeated load from doubling
                                    // the items. The URL list is filled after
                                    // notifyDataSetChanged, but it is only read when an image is
                                    // tapped.
                                    achievementList.clear();
                                    achievementUrlList.clear();
                                    achievementList.addAll(response.getData().getAchievement());
                                    achievementAdapter.notifyDataSetChanged();
                                    for (int i = 0; i < achievementList.size(); i++) {
                                        achievementUrlList.add(achievementList.get(i).getImg());
                                    }
                                } else {
                                    achievementModule.setVisibility(View.GONE);
                                }
                            }else {
                                achievementModule.setVisibility(View.GONE);
                            }
                            //相册
                            if (response.getData().getPhotoAlbum() != null){
                                if (response.getData().getPhotoAlbum().size() > 0) {
                                    albumModule.setVisibility(View.VISIBLE);
                                } else {
                                    albumModule.setVisibility(View.GONE);
                                }
                                albumList.clear();
                                albumAllList.clear();
                                albumAllList.addAll(response.getData().getPhotoAlbum());
                                // Only the first four images go to the grid. With 7 photos,
                                // indexes 0 to 3 are added and albumList has 4 entries; with 3
                                // photos, the else branch adds all 3.
                                if (response.getData().getPhotoAlbum().size()>4){
                                    for (int i = 0; i < response.getData().getPhotoAlbum().size(); i++) {
                                        if (i<=3){
                                            albumList.add(response.getData().getPhotoAlbum().get(i).getImg());
                                        }
                                    }
                                }else {
                                    for (int i = 0; i < response.getData().getPhotoAlbum().size(); i++) {
                                        albumList.add(response.getData().getPhotoAlbum().get(i).getImg());
                                    }
                                }
                                albumAdapter.notifyDataSetChanged();
                            }
                            //语音简介
                            if (TextUtils.isEmpty(response.getData().getVoice())) {
                                voiceIntro.setVisibility(View.GONE);
                            } else {
                                voiceIntro.setVisibility(View.VISIBLE);
                                voiceUrl = response.getData().getVoice();
                            }
                            //文字简介
                            if (TextUtils.isEmpty(response.getData().getText())) {
                                // With no text there is nothing to expand, so the toggle is hidden
                                // and a placeholder is shown.
                                openAll.setVisibility(View.GONE);
                                textIntro.setText("暂时没有个人简介哦");
                            } else {
                                textIntro.setText(response.getData().getText());
                                // Captured before posting, so the deferred check compares against
                                // the max lines in force when the text was set.
                                final int maxLine = textIntro.getMaxLines();
                                // The answer may come before the intro is laid out, so its lines
                                // are counted once it has been.
                                textIntro.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Using >= means text that exactly fills the limit also
                                        // shows the toggle. With maxLine 3, a 3-line intro shows
                                        // it and a 2-line intro hides it.
                                        if (textIntro.getLineCount() >= maxLine) {
                                            openAll.setVisibility(View.VISIBLE);
                                        } else {
                                            openAll.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }
                            //学员列表
                            if (response.getData().getStudent() != null){
                                if (response.getData().getStudent().size() > 0) {
                                    studentModule.setVisibility(View.VISIBLE);
                                } else {
                                    studentModule.setVisibility(View.GONE);
                                }
                                studentList.clear();
                                studentList.addAll(response.getData().getStudent());
                                studentAdapter.notifyDataSetChanged();
                            }else {
                                studentModule.setVisibility(View.GONE);
                            }
                            //评论列表
                            if (response.getData().getComment() != null){
                                if (response.getData().getComment().size() > 0) {
                                    commentModule.setVisibility(View.VISIBLE);
                                } else {
                                    commentModule.setVisibility(View.GONE);
                                }
                                commentList.clear();
                                commentList.addAll(response.getData().getComment());
                                commentAdapter.notifyDataSetChanged();
                            }else {
                                commentModule.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        // Coming back to the page stops any playback still running, so the voice intro does not
        // resume unless the user taps it again.
        super.onResume();
        //停止音频播放
        utils.stopPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A voice intro stops when the page is left; a tap plays it again.
        utils.stopPlay();
    }

    @Override
    public void onDestroy() {
        // Playback stops before the reference is dropped, so no recording keeps playing after the
        // fragment is destroyed.
        super.onDestroy();
        utils.stopPlay();
        utils = null;
    }
}
