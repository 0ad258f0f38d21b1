/*
 * Robolectric tests for the homework screen, which is opened with a zhibo_id and a time. Each test
 * builds HomeworkActivity through open, waits for the teacher's text, and then drives the record
 * button, the image grid and the document picker before pressing confirm. Afterwards it reads the
 * homework row the server stored. Recordings are produced by writing the recorder's file by hand,
 * picked images and documents are handed back through receiveResult, and idle waits out the
 * loading dialogs so that each upload has finished before the next step. The server's failNext
 * field makes one named request fail so that a retry can be checked.
 */
package com.syvavel.student.ui.mine.after;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;
import static com.syvavel.student.StandIn.layout;
import static com.syvavel.student.StandIn.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.NormalFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeworkActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void showsTheHomeworkAndHandsItIn() throws Exception {
        // Registers the voice clip's URL with a duration of 45000 ms and a preparation delay of
        // 3000 ms. The 45s label and the claim that the screen does not wait for the clip can then
        // both be checked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl + "files/grammar_unit3.amr"),
                new ShadowMediaPlayer.MediaInfo(45000, 3000));
        long start = SystemClock.uptimeMillis();
        HomeworkActivity activity = open("2", "12月14日 周一 14:00");
        StandIn.until(() -> text(activity, R.id.teacher_decorate_content).equals("完成语法练习第三单元，并朗读课文一遍。"));
        // the clip takes 3 s to load, and the screen does not wait for it
        assertTrue(SystemClock.uptimeMillis() - start < 3000);
        // Advancing the main looper by 3 s lets the clip finish preparing. The length label then
        // reads 45s, which is 45000 ms divided by 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("grammar_unit3.doc", text(activity, R.id.teacher_decorate_file));
        assertEquals("45s", text(activity, R.id.teacher_decorate_voice_length));
        assertEquals("请选择文档", text(activity, R.id.student_commit_file));
        // Lesson 2 has no teacher approval yet, so that section stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.teacher_approval).getVisibility());

        // Starting playback replaces the length label with 播放中.
        click(activity, R.id.teacher_decorate_voice_intro);
        assertEquals("播放中", text(activity, R.id.teacher_decorate_voice_length));

        // Tapping the teacher's file downloads it. The saved copy is checked under the app's
        // external files directory in a File folder, and the progress text reports that folder as
        // /File.
        click(activity, R.id.teacher_decorate_file);
        StandIn.until(() -> text(activity, R.id.tv_teacher_progress).equals("文件已保存至:/File"));
        File saved = new File(Environment.getExternalStorageDirectory(), "Android/data/com.syvavel.student/files/File/grammar_unit3.doc");
        assertEquals("Unit 3: fill in the blanks with the right tense.", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // a recording: the recorder's file is written here, as Robolectric's recorder writes none
        click(activity, R.id.student_commit_start_record);
        assertEquals("结束录制", text(activity, R.id.student_commit_start_record));
        // The path the recorder writes to under the external cache directory. Writing it between
        // the two clicks gives the stop step a file to upload.
        File voice = new File(activity.getExternalCacheDir(), "record/voice_intro.aac");
        Files.write(voice.toPath(), "#!AMR\n".getBytes(StandardCharsets.UTF_8));
        click(activity, R.id.student_commit_start_record);
        // Stopping the recording starts its upload, and the test waits for that upload's dialog
        // before picking images.
        idle();

        pick(activity, image(activity, "page1.jpg"), image(activity, "page2.jpg"));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        layout(recycler);
        // Two picked images plus the grid's add cell make three items.
        assertEquals(3, recycler.getAdapter().getItemCount());

        click(activity, R.id.student_commit_file);
        // The file button starts a picker for a result. A real file in the cache directory is then
        // returned to it under the ResultPickFILE extra.
        ShadowActivity.IntentForResult filePicker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(NormalFilePickActivity.class.getName(), filePicker.intent.getComponent().getClassName());
        File doc = new File(activity.getCacheDir(), "essay.docx");
        Files.write(doc.toPath(), "my essay".getBytes(StandardCharsets.UTF_8));
        ArrayList<NormalFile> picked = new ArrayList<>();
        picked.add(new NormalFile(doc.getName(), doc.getPath()));
        shadowOf(activity).receiveResult(filePicker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", picked));
        assertEquals("essay.docx", text(activity, R.id.student_commit_file));
        // The picked document's upload runs at this point, so its dialog must close before confirm
        // is pressed.
        idle();

        ((TextView) activity.findViewById(R.id.student_commit_content)).setText("做完了");
        click(activity, R.id.confirm);
        StandIn.until(activity::isFinishing);
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject homework = server.state.row("homework", "id", "1");
        assertEquals("做完了", homework.get("text").getAsString());
        assertTrue(homework.get("voice").getAsString().endsWith("voice_intro.aac"));
        assertTrue(homework.get("file").getAsString().endsWith("essay.docx"));
        // The img field holds the uploaded image URLs joined by commas, so splitting it must give
        // one entry for each of the two picks.
        String[] img = homework.get("img").getAsString().split(",");
        assertEquals(2, img.length);
        assertTrue(img[0].startsWith(server.baseUrl + "files/") && img[1].startsWith(server.baseUrl + "files/"));
    }

    @Test
    public void aRecordingStoppedAtOnceOrAtAMinute() throws Exception {
        HomeworkActivity activity = open("3", "12月08日 周二 10:00");
        StandIn.until(() -> text(activity, R.id.teacher_approval_content).equals("Good, mind the past tense."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacher_approval).getVisibility());
        assertEquals("weekend_notes.pdf", text(activity, R.id.teacher_approval_file));

        // Start and stop with no time passing in between. The length still reads 1s, so the shown
        // count never drops below one second.
        click(activity, R.id.student_commit_start_record);
        click(activity, R.id.student_commit_start_record);
        idle();
        assertEquals("开始录音", text(activity, R.id.student_commit_start_record));
        assertEquals("已录制1s", text(activity, R.id.student_commit_voice_length));
        // nothing was recorded, so the upload has no file to send
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        // A second recording. The file is written before time advances, so the stop that comes at
        // the one-minute mark has something to upload.
        click(activity, R.id.student_commit_start_record);
        Files.write(new File(activity.getExternalCacheDir(), "record/voice_intro.aac").toPath(), "#!AMR\n".getBytes(StandardCharsets.UTF_8));
        // Sixty seconds on the main looper reach the one-minute cap. Recording stops by itself,
        // the length reads 60s and the button returns to 开始录音.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("最多录制1分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("已录制60s", text(activity, R.id.student_commit_voice_length));
        assertEquals("开始录音", text(activity, R.id.student_commit_start_record));
        // Waits for the upload that the automatic stop started.
        idle();

        // the minute's recording went up when it stopped
        click(activity, R.id.confirm);
        StandIn.until(activity::isFinishing);
        JsonObject homework = server.state.row("homework", "id", "3");
        assertTrue(homework.get("voice").getAsString().endsWith("voice_intro.aac"));
        // The content field is never typed into in this test, so this text is what the screen
        // sends for lesson 3 without any edits.
        assertEquals("I went to the park.", homework.get("text").getAsString());
    }

    @Test
    public void aSecondPickReplacesTheFirstAndASubmitThatFailedCanBeSentAgain() throws Exception {
        HomeworkActivity activity = open("4", "12月01日 周二 14:00");
        StandIn.until(() -> text(activity, R.id.teacher_decorate_content).equals("Draft an IELTS Task 2 essay."));
        // The first pick is uploaded and idled before the second pick. The stored img field must
        // then hold only the second image.
        pick(activity, image(activity, "first.jpg"));
        idle();
        StandIn.pickerReady();
        pick(activity, image(activity, "second.jpg"));
        idle();

        // Only the next upLoadHomework request fails. The first confirm runs into that failure,
        // and the second confirm, sent once the dialog has closed, must succeed.
        server.failNext = "upLoadHomework";
        click(activity, R.id.confirm);
        idle();
        click(activity, R.id.confirm);
        StandIn.until(activity::isFinishing);
        String img = server.state.row("homework", "id", "4").get("img").getAsString();
        // One URL with no comma in it, ending in a digit prefix followed by _second.jpg, so the
        // first image was not kept. On failure the assertion message shows the actual value.
        assertTrue(img, img.matches("[^,]*/files/\\d+_second\\.jpg"));
    }

    private static HomeworkActivity open(String zhiboId, String time) {
        // Builds the screen with the same two extras that CourseAfterActivity passes when a lesson
        // row is clicked.
        Intent intent = new Intent().putExtra("zhibo_id", zhiboId).putExtra("time", time);
        return Robolectric.buildActivity(HomeworkActivity.class, intent).setup().get();
    }

    /** Waits until every loading dialog (one per request) is closed. */
    private static void idle() {
        StandIn.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Picks images through the grid's add cell, handed back as PictureSelector does. */
    private static void pick(HomeworkActivity activity, LocalMedia... images) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        layout(recycler);
        // The add cell is child 0 of the grid. The layout call above is needed first, so that this
        // child view exists.
        recycler.getChildAt(0).findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The screen must start the image picker with request code 10001, and the result is
        // returned under the same intent.
        assertEquals(10001, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(images))));
    }

    private static LocalMedia image(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        LocalMedia media = new LocalMedia();
        // Only the path is set on the media item, and the screen's upload reads the cached file at
        // that path.
        media.setPath(file.getPath());
        return media;
    }
}
