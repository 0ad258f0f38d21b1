/*
 * Shows one homework assignment for a live session and lets the student submit an answer to it.
 * When onEvent finds extras, lookHomework fetches the assignment and fills three sections: the
 * teacher's task (text, voice clip, file), the student's earlier submission, and a teacher review
 * shown only when review text exists. Each voice clip gets its own MediaPlayer that is prepared
 * asynchronously. A recording of up to 60 seconds, a picked document and picked images are each
 * sent through uploadFile, which keeps the returned URLs in fields that upLoadHomework submits on
 * confirm. Teacher files download through DownloadManager, and their progress arrives over
 * EventBus in update.
 */
package com.syvavel.student.ui.mine.after;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.FileBean;
import com.syvavel.student.bean.HomeworkBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.DownloadInfo;
import com.syvavel.student.utils.DownloadManager;
import com.syvavel.student.utils.MediaRecorderUtils;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 作业信息
 */
public class HomeworkActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.teacher_approval)
    LinearLayout teacher_approval;
    /**
     * Backs the three-column image grid with list; onActivityResult refills list and notifies this
     * adapter.
     */
    private SudokuAdapter adapter;
    /**
     * Created in init and used by the record button, the 60-second tick and onDestroy, so it must
     * exist before any of them runs.
     */
    private MediaRecorderUtils recorder;
    @BindView(R.id.student_commit_start_record)
    TextView startRecord;
    @BindView(R.id.student_commit_voice_length)
    TextView voiceLength;
    @BindView(R.id.student_commit_file)
    TextView studentCommitFile;
    @BindView(R.id.student_commit_title)
    TextView studentCommitTitle;
    @BindView(R.id.student_commit_content_module)
    ConstraintLayout studentCommitContentModule;
    @BindView(R.id.student_commit_voice_module)
    ConstraintLayout studentCommitVoiceModule;
    @BindView(R.id.student_commit_file_module)
    ConstraintLayout studentCommitFileModule;
    @BindView(R.id.teacher_decorate_title)
    TextView teacherDecorateTitle;
    @BindView(R.id.teacher_decorate_content)
    EditText teacherDecorateContent;
    @BindView(R.id.teacher_decorate_content_module)
    ConstraintLayout teacherDecorateContentModule;
    @BindView(R.id.student_commit_content)
    EditText studentCommitContent;
    @BindView(R.id.teacher_decorate_voice_module)
    ConstraintLayout teacherDecorateVoiceModule;
    @BindView(R.id.teacher_decorate_voice_length)
    TextView teacherDecorateVoiceLength;
    @BindView(R.id.teacher_decorate_file)
    TextView teacherDecorateFile;
    @BindView(R.id.teacher_decorate_file_module)
    ConstraintLayout teacherDecorateFileModule;
    @BindView(R.id.teacher_approval_title)
    TextView teacherApprovalTitle;
    @BindView(R.id.teacher_approval_content)
    TextView teacher_approval_content;
    @BindView(R.id.teacher_approval_content_module)
    ConstraintLayout teacherApprovalContentModule;
    @BindView(R.id.teacher_approval_voice_module)
    ConstraintLayout teacherApprovalVoiceModule;
    @BindView(R.id.teacher_approval_voice_length)
    TextView teacher_approval_voice_length;
    @BindView(R.id.teacher_approval_file)
    TextView teacher_approval_file;
    @BindView(R.id.teacher_approval_file_module)
    ConstraintLayout teacherApprovalFileModule;
    /**
     * Toggled on every record-button tap; the tick runnable also sets it back to false when it
     * stops at the cap, so the next tap starts a new recording.
     */
    private boolean isRecording = false;
    /**
     * Set in lookHomework from whether review text is present, then passed to showOrHide.
     */
    private boolean isShow = false;
    @BindView(R.id.main_progress)
    ProgressBar main_progress;
    @BindView(R.id.tv_teacher_progress)
    TextView tv_teacher_progress;
    @BindView(R.id.approval_progress)
    ProgressBar approval_progress;
    @BindView(R.id.tv_teacher_approval_progress)
    TextView tv_teacher_approval_progress;

    @BindView(R.id.teacher_decorate_voice_intro)
    ConstraintLayout teacher_decorate_voice_intro;

    /**
     * Comma-terminated list of uploaded image URLs, built by uploadFile with flag 10001 and reset
     * whenever a new image selection arrives.
     */
    private String imgUrl = "";
    /**
     * Starts as the previously submitted file URL from lookHomework and is replaced when a newly
     * picked document finishes uploading, so a confirm without a new pick sends the old one.
     */
    private String fileUrl = "";
    /**
     * Set only when a recording made on this screen has uploaded; it is not filled from the
     * fetched submission.
     */
    private String voiceUrl;
    private List<LocalMedia> list;
    /**
     * Read from the launch extras and sent unchanged with both the fetch and the submit requests.
     */
    private String zhibo_id;
    private String time;
    private String studentCommitVoiceUrl;
    private String teacherDecorateVoiceUrl;
    private String teacherDecorateFileUrl;
    private String teacherApprovalDecorateFileUrl;
    private String teacherApprovalDecorateVoiceUrl;
    /**
     * Shared by all three voice buttons: while any clip is flagged as playing, taps on the other
     * voice buttons start nothing until that clip's completion listener clears it.
     */
    private boolean isPlaying;
    /**
     * Names the section whose download was started last, so update sends progress only to that
     * section's bar.
     */
    private String file_flag;
    /**
     * One player per clip. Each is created in lookHomework, and onDestroy releases whichever ones
     * are non-null.
     */
    MediaPlayer teacherPlayer;
    MediaPlayer studentPlayer;
    MediaPlayer approvalPlayer;
    /**
     * Minute and second parts of each clip's length, computed in onPrepared and reused by the
     * completion listeners to restore the label.
     */
    int teacherMinute;
    int teacherSecond;
    int studentMinute;
    int studentSecond;
    int approvalMinute;
    int approvalSecond;
    /**
     * True when the clip is under a minute, so the label is restored in the "Ns" form instead of
     * "M:S".
     */
    boolean teacherSecondsOnly;
    boolean studentSecondsOnly;
    boolean approvalSecondsOnly;
    /**
     * Set in onPrepared. The play branches check it, so a tap before preparation finishes does
     * nothing.
     */
    boolean teacherPrepared;
    boolean studentPrepared;
    boolean approvalPrepared;

    /**
     * One handler for every clickable view, dispatched on the view id.
     */
    @OnClick({R.id.back, R.id.student_commit_start_record, R.id.student_commit_file, R.id.confirm, R.id.teacher_decorate_voice_intro, R.id.teacher_decorate_file,
            R.id.student_commit_voice_intro, R.id.teacher_approval_voice_intro, R.id.teacher_approval_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.student_commit_file:
                // Opens the document picker for a single file restricted to these office and PDF
                // suffixes; the choice comes back in onActivityResult under request code 1024.
                Intent intent = new Intent(this, NormalFilePickActivity.class);
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf"});
                startActivityForResult(intent, 1024);
                break;

            case R.id.confirm:
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = "";
                } else if (imgUrl.endsWith(",")) {
                    // The picked-image URLs are gathered as "a,b,c," so the trailing comma is cut
                    // before sending, once: a second confirm after a failed one sends the same
                    // list. An empty value is sent as an empty string.
                    imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
                }
                upLoadHomework();
                break;

            case R.id.student_commit_start_record:
                // Each tap flips the state. Starting calls the runnable directly, so the label
                // shows 1s at once and then advances every second.
                isRecording = !isRecording;
                if (isRecording) {
                    startRecord.setText("结束录制");
                    recorder.startRecord();
                    runnable.run();
                } else {
                    // The pending tick is removed before progress is reset; otherwise the queued
                    // tick would keep counting and could hit the cap branch on the next recording.
                    // The file then uploads with flag 0, which stores its URL in voiceUrl.
                    handler.removeCallbacks(runnable);
                    startRecord.setText("开始录音");
                    recorder.stopRecord();
                    progress = 0;
                    uploadFile(recorder.getAudioFile(), 0);
                }
                break;

            case R.id.student_commit_voice_intro:
                // Plays only when a URL exists and the player is prepared. The label reads
                // "playing" until completion puts the length back.
                if (!TextUtils.isEmpty(studentCommitVoiceUrl)) {
                    if (!isPlaying && studentPrepared) {
                        studentPlayer.start();
                        isPlaying = true;
                        voiceLength.setText("播放中");
                        // The listener is attached after start but before playback can end, and it
                        // clears isPlaying so another clip may be played.
                        studentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(studentSecondsOnly){
                                    voiceLength.setText(studentSecond+"s");
                                } else {
                                    voiceLength.setText(studentMinute+":"+studentSecond);
                                }
                                isPlaying = false;
                            }
                        });
                    }
                }
                break;

            case R.id.teacher_decorate_voice_intro:
                if (!TextUtils.isEmpty(teacherDecorateVoiceUrl)) {
                    if (!isPlaying && teacherPrepared) {
                        teacherPlayer.start();
                        isPlaying = true;
                        teacherDecorateVoiceLength.setText("播放中");
                        teacherPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(teacherSecondsOnly){
                                    teacherDecorateVoiceLength.setText(teacherSecond+"s");
                                } else {
                                    teacherDecorateVoiceLength.setText(teacherMinute+":"+teacherSecond);
                                }
                                isPlaying = false;
                            }
                        });
                    }
                }
                break;

            case R.id.teacher_decorate_file:
                // Starts the download only when a teacher file exists, and records the section so
                // update routes progress to main_progress.
                if (!TextUtils.isEmpty(teacherDecorateFileUrl)) {
                    DownloadManager.getInstance().download(teacherDecorateFileUrl);
                    file_flag = "teacher";
                }
                break;

            case R.id.teacher_approval_voice_intro:
                if (!TextUtils.isEmpty(teacherApprovalDecorateVoiceUrl)) {
                    if (!isPlaying && approvalPrepared) {
                        approvalPlayer.start();
                        isPlaying = true;
                        teacher_approval_voice_length.setText("播放中");
                        approvalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if(approvalSecondsOnly){
                                    teacher_approval_voice_length.setText(approvalSecond+"s");
                                } else {
                                    teacher_approval_voice_length.setText(approvalMinute+":"+approvalSecond);
                                }
                                isPlaying = false;
                            }
                        });
                    }
                }
                break;

            case R.id.teacher_approval_file:
                // Same as the teacher file branch, but progress goes to approval_progress through
                // the "teacher_approval" flag.
                if (!TextUtils.isEmpty(teacherApprovalDecorateFileUrl)) {
                    DownloadManager.getInstance().download(teacherApprovalDecorateFileUrl);
                    file_flag = "teacher_approval";
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both teacher text fields are made read-only, so the student can edit only their own
        // content box.
        disableTeacherTexts();
        recorder = new MediaRecorderUtils(this);
        initAdapter();
    }

    /**
     * The grid starts empty and shows images only after a picker result arrives in
     * onActivityResult.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new SudokuAdapter(this, list);
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        // Lays the images out three per row.
        helper.setGridView(3, adapter);
        helper.setSpaceGrid(3, 8, true);
    }

    /**
     * Seconds counted by the tick runnable for the current recording; reset to 0 on every stop.
     */
    private float progress;
    private Handler handler = new Handler();
    /**
     * Each run adds one second, updates the label and schedules itself again in 1000 ms. The first
     * run happens on the tap and sets 1, so the run that reaches 60 comes about 59 seconds later;
     * it then stops and uploads exactly as a manual stop does.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progress = progress + 1;

            voiceLength.setText("已录制" + (int) progress + "s");

            // The next tick is queued before the cap check, so the cap branch must remove it
            // again, or the counter would keep running after the recording has stopped.
            handler.postDelayed(runnable, 1000);
            if (progress >= 60) {
                if(recorder != null) {
                    // At the cap it resets isRecording and the button label itself, so the next
                    // tap starts a new recording instead of trying to stop one.
                    ToastUtils.ToastInfo("最多录制1分钟");
                    isRecording = false;
                    startRecord.setText("开始录音");
                    recorder.stopRecord();
                    handler.removeCallbacks(runnable);
                    progress = 0;
                    uploadFile(recorder.getAudioFile(), 0);
                }
            }
        }
    };

    @Override
    protected void onEvent() {
        // Registers for DownloadInfo events before any download can start; onDestroy unregisters.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is fetched, and zhibo_id and time stay null for any later submit.
        if (bundle != null) {
            zhibo_id = bundle.getString("zhibo_id");
            time = bundle.getString("time");
            lookHomework();
        }
    }

    private void disableTeacherTexts() {
        teacherDecorateContent.setEnabled(false);
        teacher_approval_content.setEnabled(false);
    }

    /**
     * Shows or collapses the whole review section; GONE also frees its layout space.
     */
    private void showOrHide(boolean isShow) {
        if (isShow) {
            teacher_approval.setVisibility(View.VISIBLE);
        } else {
            teacher_approval.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the assignment with the stored user id and token plus zhibo_id and time. The
     * composed steps add a loading indicator, switch threads for the UI callback and tie the
     * request to the activity lifecycle.
     */
    private void lookHomework() {
        RetrofitFactory.getInstance().API()
                .checkHomework(getString("userId"), getString("token"), getString("userId"), zhibo_id, time)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<HomeworkBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<HomeworkBean> response) {
                        // A response without data leaves every field and label as it was.
                        if (response.getData() != null) {
                            HomeworkBean bean = response.getData();
                            teacherDecorateContent.setText(bean.getTeacher_content());

                            teacherDecorateVoiceUrl = bean.getTeacher_vioce();
                            // The player is created even when there is no URL, so onDestroy can
                            // release it; taps are still blocked by the empty-URL check.
                            teacherPlayer = new MediaPlayer();
                            if (!TextUtils.isEmpty(teacherDecorateVoiceUrl)) {
                                try {
                                    teacherPlayer.setDataSource(teacherDecorateVoiceUrl);
                                    // Prepared off the UI thread: the length shows, and a tap plays, only once it is
                                    // ready, so a clip that fails to load is never started.
                                    teacherPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            teacherPrepared = true;
                                            int duration = teacherPlayer.getDuration();
                                            // A zero duration leaves the label unchanged, but the
                                            // player is already marked prepared, so a tap still
                                            // plays it. For example, 125000 ms gives sec 125,
                                            // minute 2 and second 5, shown as "2:5" because
                                            // seconds are not zero-padded.
                                            if(duration != 0) {
                                                int sec = duration / 1000;
                                                teacherMinute = sec / 60;
                                                teacherSecond = sec % 60;
                                                // Clips under a minute show seconds only ("45s").
                                                // teacherSecondsOnly records this so the completion listener
                                                // restores the same format.
                                                if(teacherMinute == 0) {
                                                    teacherDecorateVoiceLength.setText(teacherSecond+"s");
                                                    teacherSecondsOnly = true;
                                                } else {
                                                    teacherDecorateVoiceLength.setText(teacherMinute+":"+teacherSecond);
                                                }
                                            }
                                        }
                                    });
                                    teacherPlayer.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            teacherDecorateFileUrl = bean.getTeacher_file();
                            if (!TextUtils.isEmpty(teacherDecorateFileUrl)) {
                                // The name shown is the text after the last slash, URL-decoded;
                                // for example ".../task%20one.pdf" shows as "task one.pdf". A URL
                                // without a slash gives index 0, so the whole string is used.
                                String teacher_file_name = teacherDecorateFileUrl.substring(teacherDecorateFileUrl.lastIndexOf("/") + 1);
                                try {
                                    teacherDecorateFile.setText(URLDecoder.decode(teacher_file_name,"UTF-8"));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Restores the student's earlier text so it can be edited and
                            // submitted again.
                            studentCommitContent.setText(bean.getText());

                            studentCommitVoiceUrl = bean.getVoice();
                            studentPlayer = new MediaPlayer();
                            if (!TextUtils.isEmpty(studentCommitVoiceUrl)) {
                                try {
                                    studentPlayer.setDataSource(studentCommitVoiceUrl);
                                    // Prepared off the UI thread: the length shows, and a tap plays, only once it is
                                    // ready, so a clip that fails to load is never started.
                                    studentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            studentPrepared = true;
                                            int duration = studentPlayer.getDuration();
                                            if(duration != 0) {
                                                int sec = duration / 1000;
                                                studentMinute = sec / 60;
                                                studentSecond = sec % 60;
                                                // Same formatting as the teacher clip: 45000 ms
                                                // shows "45s", and studentSecondsOnly keeps that
                                                // form after playback.
                                                if(studentMinute == 0) {
                                                    voiceLength.setText(studentSecond+"s");
                                                    studentSecondsOnly = true;
                                                } else {
                                                    voiceLength.setText(studentMinute+":"+studentSecond);
                                                }
                                            }
                                        }
                                    });
                                    studentPlayer.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            fileUrl = bean.getFile();
                            if (!TextUtils.isEmpty(fileUrl)) {
                                String student_file_name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                                studentCommitFile.setText(student_file_name);
                            } else {
                                // With no earlier file the label prompts the student to choose a
                                // document.
                                studentCommitFile.setText("请选择文档");
                            }

                            // The review section appears only when review text exists;
                            // approvalPlayer is created only in that branch, so it stays null
                            // otherwise.
                            if(TextUtils.isEmpty(bean.getTeacher_content_re())) {
                                isShow = false;
                                showOrHide(isShow);
                            } else {
                                isShow = true;
                                teacher_approval_content.setText(bean.getTeacher_content_re());

                                teacherApprovalDecorateVoiceUrl = bean.getTeacher_vioce_re();
                                approvalPlayer = new MediaPlayer();
                                if (!TextUtils.isEmpty(teacherApprovalDecorateVoiceUrl)) {
                                    try {
                                        approvalPlayer.setDataSource(teacherApprovalDecorateVoiceUrl);
                                        // Prepared off the UI thread: the length shows, and a tap plays, only once it is
                                        // ready, so a clip that fails to load is never started.
                                        approvalPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                approvalPrepared = true;
                                                int duration = approvalPlayer.getDuration();
                                                if(duration != 0) {
                                                    int sec = duration / 1000;
                                                    approvalMinute = sec / 60;
                                                    approvalSecond = sec % 60;
                                                    // Same length formatting as the other two clips,
                                                    // written to the review label.
                                                    if(approvalMinute == 0) {
                                                        teacher_approval_voice_length.setText(approvalSecond+"s");
                                                        approvalSecondsOnly = true;
                                                    } else {
                                                        teacher_approval_voice_length.setText(approvalMinute+":"+approvalSecond);
                                                    }
                                                }
                                            }
                                        });
                                        approvalPlayer.prepareAsync();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                teacherApprovalDecorateFileUrl = bean.getTeacher_file_re();
                                if (!TextUtils.isEmpty(teacherApprovalDecorateFileUrl)) {
                                    // Uses the text after the last slash as the displayed file
                                    // name.
                                    String teacher_approval_file_name = teacherApprovalDecorateFileUrl.substring(teacherApprovalDecorateFileUrl.lastIndexOf("/") + 1);
                                    teacher_approval_file.setText(teacher_approval_file_name);
                                }

                                showOrHide(isShow);
                            }
                        }
                    }
                });
    }

    /**
     * Uploads one file as a multipart part named "file" with a URL-encoded file name, then stores
     * the returned URL according to flag. Several image uploads can be in flight at once, and each
     * appends its URL when its own response arrives.
     */
    private void uploadFile(File file, int flag) {
        // Sent as raw bytes; the server receives no type beyond the file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part requestFile = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), requestBody);

        RetrofitFactory.getInstance().API()
                .uploadFile(getString("userId"), getString("token"), requestFile)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<FileBean>(HomeworkActivity.this) {
                    @Override
                    public void onSuccess(BaseResponse<FileBean> response) {
                        // A response with no data or an empty URL leaves the stored URLs
                        // untouched, so that upload is simply left out of the submission.
                        if (response.getData() != null) {
                            if (!TextUtils.isEmpty(response.getData().getFile())) {
                                // flag: 10001 = picked image, 1024 = picked document, otherwise recorded voice
                                if (flag == 10001) {
                                    imgUrl = imgUrl + response.getData().getFile() + ",";
                                } else if (flag == 1024) {
                                    fileUrl = response.getData().getFile();
                                } else {
                                    voiceUrl = response.getData().getFile();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Submits the current voiceUrl, the text box contents, the comma-joined image URLs and fileUrl
     * along with zhibo_id and time. Any upload still pending when confirm is tapped is not
     * included.
     */
    private void upLoadHomework() {
        RetrofitFactory.getInstance().API()
                .upLoadHomework(getString("userId"), getString("token"), zhibo_id, time,
                        voiceUrl, studentCommitContent.getText().toString(), imgUrl, fileUrl)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> response) {
                        // On success it shows the server's message and closes the screen; on
                        // failure the screen stays open and the values are kept for another try.
                        ToastUtils.ToastSuccess(response.getMsg());
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or results without data are ignored.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1024:
                    // Only the first picked document is used, matching the single-file limit set
                    // when the picker was opened; its name is shown before the upload finishes.
                    ArrayList<NormalFile> files = data.getParcelableArrayListExtra("ResultPickFILE");
                    studentCommitFile.setText(files.get(0).getName());
                    uploadFile(new File(files.get(0).getPath()), 1024);
                    break;
                case 10001:
                    // Image results arrive under request code 10001, which is also the flag that
                    // makes uploadFile append to imgUrl.
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null) {
                        // A new selection replaces the grid contents and the uploaded URLs, and
                        // each image is uploaded separately.
                        list.clear();
                        list.addAll(resultList);
                        adapter.notifyDataSetChanged();
                        imgUrl = "";
                        for (int i = 0; i < list.size(); i++) {
                            // A compressed image uploads from its compressed path, otherwise from
                            // the original path.
                            if (list.get(i).isCompressed()) {
                                uploadFile(new File(list.get(i).getCompressPath()), 10001);
                            } else {
                                uploadFile(new File(list.get(i).getPath()), 10001);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Receives download progress on the main thread. It keeps only events for the two teacher file
     * URLs, then only those for the section named in file_flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        if (downloadInfo.getUrl() == teacherDecorateFileUrl || downloadInfo.getUrl() == teacherApprovalDecorateFileUrl) {
            if (file_flag.equals("teacher")) {
                if (downloadInfo.getUrl() == teacherDecorateFileUrl) {
                    if ("download".equals(downloadInfo.getDownloadStatus())) {
                        // A zero total would divide by zero, so the bar is set to 0 instead.
                        if (downloadInfo.getTotal() == 0) {
                            main_progress.setProgress(0);
                        } else {
                            // Scales downloaded bytes to the bar's maximum; for example progress
                            // 512 of total 1024 with max 100 gives 50, shown as "50.0%" because
                            // the value is a float.
                            float progress = downloadInfo.getProgress() * main_progress.getMax() / downloadInfo.getTotal();
                            main_progress.setProgress((int) progress);
                            tv_teacher_progress.setText(progress + "%");
                        }
                    } else if ("over".equals(downloadInfo.getDownloadStatus())) {
                        // On completion the bar is filled and the label shows where the file was
                        // saved.
                        main_progress.setProgress(main_progress.getMax());
                        tv_teacher_progress.setText("文件已保存至:/File");
                    } else if ("error".equals(downloadInfo.getDownloadStatus())) {
                        Toast.makeText(HomeworkActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            if (file_flag.equals("teacher_approval")) {
                if (downloadInfo.getUrl() == teacherApprovalDecorateFileUrl) {
                    if ("download".equals(downloadInfo.getDownloadStatus())) {
                        if (downloadInfo.getTotal() == 0) {
                            approval_progress.setProgress(0);
                        } else {
                            // Same scaling as the teacher bar, applied to the review file's bar
                            // and label.
                            float progress = downloadInfo.getProgress() * approval_progress.getMax() / downloadInfo.getTotal();
                            approval_progress.setProgress((int) progress);
                            tv_teacher_approval_progress.setText(progress + "%");
                        }
                    } else if ("over".equals(downloadInfo.getDownloadStatus())) {
                        approval_progress.setProgress(approval_progress.getMax());
                        tv_teacher_approval_progress.setText("文件已保存至:/File");
                    } else if ("error".equals(downloadInfo.getDownloadStatus())) {
                        Toast.makeText(HomeworkActivity.this, "下载出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering, stopping a recording still running and releasing every created player
        // frees the event bus slot and the media resources when the screen closes.
        EventBus.getDefault().unregister(this);
        // A recording still running would otherwise keep posting ticks, and their cap branch would
        // touch views after the screen is gone.
        handler.removeCallbacks(runnable);
        recorder.stopRecord();
        if(teacherPlayer != null) {
            teacherPlayer.release();
        }
        if(studentPlayer != null) {
            studentPlayer.release();
        }
        if(approvalPlayer != null) {
            approvalPlayer.release();
        }
    }
}
