/*
 * Checks the teacher application screen BeTeacherActivity and the child screens that fill it.
 * NationalityActivity, TeacherInputActivity, the sex list dialog, date pickers and image picking
 * each return their result, which the test passes back through receiveResult. Users 10003, 10001
 * and 10002 are expected to hold a new form ("提交"), an application to resubmit ("重新提交") and one
 * under review ("审核中"). The checks read the server's "applications", "educations" and "works"
 * rows, and the helpers date, input, pick and idle bundle the steps of each interaction.
 */
package com.syvavel.student.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;
import static com.syvavel.student.StandIn.layout;
import static com.syvavel.student.StandIn.text;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class BeTeacherActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A fresh server state for each test keeps the deletes and additions of one test from
        // reaching another.
        server = StandIn.fresh();
    }

    @Test
    public void appliesFromTheRecruitmentPages() throws Exception {
        StandIn.loginAs("10003");
        RecruitmentActivity recruitment = Robolectric.buildActivity(RecruitmentActivity.class).setup().get();
        recruitment.findViewById(R.id.apply).performClick();
        Intent next = shadowOf(recruitment).getNextStartedActivity();
        assertEquals(BeTeacherActivity.class.getName(), next.getComponent().getClassName());
        BeTeacherActivity activity = Robolectric.buildActivity(BeTeacherActivity.class, next).setup().get();
        // The confirm label is set once the user's application has loaded; "提交" is what the test
        // expects for a user without an application.
        StandIn.until(() -> text(activity, R.id.confirm).equals("提交"));

        click(activity, R.id.confirm);
        // Nationality is the first field checked, so with an empty form this is the only message
        // shown.
        assertEquals("请选择国籍", ShadowToast.getTextOfLatestToast());
        // a refused form stays open
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity, R.id.nationality);
        // Nationality is chosen in an activity started for result, so its request intent is taken
        // here and used to build it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        NationalityActivity nationality = Robolectric.buildActivity(NationalityActivity.class, request.intent).setup().get();
        RecyclerView countries = nationality.findViewById(R.id.recycler);
        // The country list loads asynchronously and the test expects five entries before picking
        // one.
        StandIn.until(() -> countries.getAdapter().getItemCount() == 5);
        // layout creates the rows, so getChildAt(1) returns the second country, which the test
        // expects to be "美国".
        layout(countries);
        countries.getChildAt(1).findViewById(R.id.txt).performClick();
        // The two activities are built separately, so the result NationalityActivity set is passed
        // back to the form by hand.
        shadowOf(activity).receiveResult(request.intent, shadowOf(nationality).getResultCode(), shadowOf(nationality).getResultIntent());
        assertEquals("美国", text(activity, R.id.nationality));

        input(activity, R.id.username, "Tom Smith");
        input(activity, R.id.address, "Boston");
        click(activity, R.id.sex);
        // Item 0 of the sex dialog shows as "男" and is stored as sex "1", as the joined assertion
        // below shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("男", text(activity, R.id.sex));
        // DatePicker months count from 0, so month 4 appears as 05 in "1995-05-06".
        date(activity, R.id.birthday, 1995, 4, 6);
        assertEquals("1995-05-06", text(activity, R.id.birthday));
        ((TextView) activity.findViewById(R.id.nationality_content)).setText("TESOL teacher");

        // The five images are stored as protection, tesolImg, teflImg, teacherImg and
        // professorImg, in this order of views.
        pick(activity, R.id.img_one, "passport.jpg");
        pick(activity, R.id.img_two, "tesol.jpg");
        pick(activity, R.id.img_three, "tefl.jpg");
        pick(activity, R.id.img_four, "teacher.jpg");
        pick(activity, R.id.img_five, "professor.jpg");
        ((TextView) activity.findViewById(R.id.tesol_content)).setText("T-3");
        ((TextView) activity.findViewById(R.id.tefl_content)).setText("F-3");
        ((TextView) activity.findViewById(R.id.teacher_certificate_content)).setText("J-3");
        ((TextView) activity.findViewById(R.id.professor_certificate_content)).setText("P-3");
        click(activity, R.id.confirm);
        StandIn.until(activity::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // After a successful submit the form finishes and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        JsonObject application = server.state.row("applications", "uid", "10003");
        // A submitted application is expected to have status "3".
        assertEquals("3", s(application, "status"));
        // Joining the ten fields into one string lets a single assertion show every value that
        // differs.
        assertEquals("美国|Tom Smith|1|1995-05-06|Boston|TESOL teacher|T-3|F-3|J-3|P-3",
                String.join("|", s(application, "nation"), s(application, "realName"), s(application, "sex"),
                        s(application, "birthday"), s(application, "address"), s(application, "intro"),
                        s(application, "tesolNumber"), s(application, "teflNumber"),
                        s(application, "teacherNumber"), s(application, "professorNumber")));
        // The stored paths are only checked to end with the picked file names, since the part
        // before them is set on upload.
        assertTrue(s(application, "protection").endsWith("passport.jpg"));
        assertTrue(s(application, "tesolImg").endsWith("tesol.jpg"));
        assertTrue(s(application, "teflImg").endsWith("tefl.jpg"));
        assertTrue(s(application, "teacherImg").endsWith("teacher.jpg"));
        assertTrue(s(application, "professorImg").endsWith("professor.jpg"));
    }

    @Test
    public void asksForTheCertificatesInOrder() throws Exception {
        // User 10001 has an application already, with a TESOL number that the form shows as
        // T-1001.
        StandIn.loginAs("10001");
        BeTeacherActivity activity = Robolectric.buildActivity(BeTeacherActivity.class).setup().get();
        StandIn.until(() -> text(activity, R.id.confirm).equals("重新提交"));
        assertEquals("T-1001", text(activity, R.id.tesol_content));

        // the TESOL image on the server does not count: one must be picked here
        click(activity, R.id.confirm);
        // Each refused confirm shows only the first missing item, so the messages show the order:
        // TESOL image, TEFL image, TEFL number, teacher certificate image, teacher certificate
        // number.
        assertEquals("请选择TESOL证书人图片", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.img_two, "tesol.jpg");
        click(activity, R.id.confirm);
        assertEquals("请选择TEFL证书人图片", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.img_three, "tefl.jpg");
        click(activity, R.id.confirm);
        assertEquals("请输入TEFL证书编号", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tefl_content)).setText("F-1");
        click(activity, R.id.confirm);
        assertEquals("请选择教师资格证图片", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.img_four, "teacher.jpg");
        click(activity, R.id.confirm);
        assertEquals("请输入教师资格证编号", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.tesol_content)).setText("");
        click(activity, R.id.confirm);
        assertEquals("请输入TESOL证书编号", ShadowToast.getTextOfLatestToast());

        // No refused submit reached the server: the application's status is still "1".
        assertEquals("1", s(server.state.row("applications", "uid", "10001"), "status"));
    }

    @Test
    public void deletesAnEntryUnlessTheApplicationIsUnderReview() {
        StandIn.loginAs("10001");
        BeTeacherActivity activity = Robolectric.buildActivity(BeTeacherActivity.class).setup().get();
        RecyclerView education = activity.findViewById(R.id.education_recycler);
        // User 10001 starts with one education entry, which is laid out and deleted.
        StandIn.until(() -> education.getAdapter().getItemCount() == 1);
        layout(education);
        assertEquals("华东师范大学", ((TextView) education.getChildAt(0).findViewById(R.id.school)).getText().toString());
        education.getChildAt(0).findViewById(R.id.delete).performClick();
        // The deletion is only done once the toast has shown and the list is empty, both of which
        // arrive after the server answers.
        StandIn.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && education.getAdapter().getItemCount() == 0);
        // The deleted entry is removed from the server, not just from the list.
        assertNull(server.state.row("educations", "id", "1"));

        StandIn.loginAs("10002");
        BeTeacherActivity review = Robolectric.buildActivity(BeTeacherActivity.class).setup().get();
        RecyclerView locked = review.findViewById(R.id.education_recycler);
        // For 10002 the "审核中" label marks an application under review, and the confirm,
        // nationality and image controls are then disabled.
        StandIn.until(() -> text(review, R.id.confirm).equals("审核中"));
        assertFalse(review.findViewById(R.id.confirm).isEnabled());
        assertFalse(review.findViewById(R.id.nationality).isEnabled());
        assertFalse(review.findViewById(R.id.img_two).isEnabled());
        layout(locked);
        // Under review, deleting and opening an entry must do nothing; idle() lets any request
        // that was started finish before the checks.
        locked.getChildAt(0).findViewById(R.id.delete).performClick();
        locked.getChildAt(0).findViewById(R.id.item).performClick();
        idle();
        assertNull(shadowOf(review).getNextStartedActivity());
        // The entry is still on the server, so the delete click sent no delete.
        assertEquals(1, server.state.rows("educations", "uid", "10002").size());
    }

    @Test
    public void addsAndEditsAnEducationEntry() throws Exception {
        StandIn.loginAs("10001");
        BeTeacherActivity activity = Robolectric.buildActivity(BeTeacherActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.education_recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        // Clicking the row opens EducationActivity filled with that entry.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        EducationActivity edit = Robolectric.buildActivity(EducationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("华东师范大学", text(edit, R.id.school));
        ((TextView) edit.findViewById(R.id.school)).setText("复旦大学");
        click(edit, R.id.confirm);
        StandIn.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, EducationActivity starts BeTeacherActivity rather than only finishing.
        assertEquals(BeTeacherActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        JsonObject entry = server.state.row("educations", "id", "1");
        // Only the school was changed; level, subject and start date keep their earlier values.
        assertEquals("复旦大学|本科|英语|2018-09-01", String.join("|", s(entry, "school"), s(entry, "hightEdu"),
                s(entry, "professional"), s(entry, "startTime")));

        click(activity, R.id.add_education);
        EducationActivity add = Robolectric.buildActivity(EducationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.education)).setText("硕士");
        ((TextView) add.findViewById(R.id.school)).setText("上海外国语大学");
        ((TextView) add.findViewById(R.id.professional)).setText("翻译");
        // Month 8 counts from 0, so the start date is stored as 2022-09-01.
        date(add, R.id.start_date, 2022, 8, 1);
        // Storage and camera permissions are granted before the diploma is picked on
        // EducationActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        pick(add, R.id.diploma, "diploma.jpg");
        click(add, R.id.confirm);
        StandIn.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects the added entry to be the second of user 10001's education rows, after
        // the one edited above.
        JsonObject added = server.state.rows("educations", "uid", "10001").get(1);
        assertEquals("上海外国语大学|硕士|翻译|2022-09-01", String.join("|", s(added, "school"), s(added, "hightEdu"),
                s(added, "professional"), s(added, "startTime")));
        assertTrue(s(added, "img").endsWith("diploma.jpg"));
    }

    @Test
    public void addsAndEditsAWorkEntry() {
        StandIn.loginAs("10001");
        BeTeacherActivity activity = Robolectric.buildActivity(BeTeacherActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.experience_recycler);
        // User 10001 starts with one work entry, whose row opens ExperienceActivity filled with
        // its data.
        StandIn.until(() -> list.getAdapter().getItemCount() == 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        ExperienceActivity edit = Robolectric.buildActivity(ExperienceActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("新东方", text(edit, R.id.company));
        ((TextView) edit.findViewById(R.id.duty)).setText("批改作业，带口语课");
        // Month 0 is January, so the end date is stored as 2025-01-31.
        date(edit, R.id.end_date, 2025, 0, 31);
        click(edit, R.id.confirm);
        StandIn.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Editing must update the existing row, not add a second one.
        assertEquals(1, server.state.rows("works", "uid", "10001").size());
        JsonObject entry = server.state.row("works", "id", "1");
        // Company, job and start date keep their earlier values; only the duty and end date
        // changed.
        assertEquals("新东方|英语助教|批改作业，带口语课|2022-07-01|2025-01-31", String.join("|", s(entry, "company"),
                s(entry, "job"), s(entry, "zhize"), s(entry, "startTime"), s(entry, "endTime")));

        click(activity, R.id.add_experience);
        ExperienceActivity add = Robolectric.buildActivity(ExperienceActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.company)).setText("英孚");
        ((TextView) add.findViewById(R.id.post)).setText("外教助理");
        ((TextView) add.findViewById(R.id.duty)).setText("备课");
        // The new entry is saved with no dates picked, and only its three text fields are checked
        // afterwards.
        click(add, R.id.confirm);
        StandIn.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BeTeacherActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        JsonObject added = server.state.rows("works", "uid", "10001").get(1);
        assertEquals("英孚|外教助理|备课", String.join("|", s(added, "company"), s(added, "job"), s(added, "zhize")));
    }

    /** Sets a date through the field's date picker; month from 0. */
    private static void date(Activity activity, int field, int year, int month, int day) {
        // The click opens the field's date picker, which is then the latest dialog shown.
        click(activity, field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate only sets the picker; the positive button is what hands the date to the
        // activity.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the date listener posted before the field's text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Short form of State.s, used to keep the long joined assertions readable.
     */
    private static String s(JsonObject row, String key) {
        return State.s(row, key);
    }

    /** Opens TeacherInputActivity from the field, types the text and saves it back. */
    private static void input(BeTeacherActivity activity, int field, String value) {
        click(activity, field);
        // The field starts TeacherInputActivity for result, whose request intent is used to build
        // that screen.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        TeacherInputActivity input = Robolectric.buildActivity(TeacherInputActivity.class, request.intent).setup().get();
        ((TextView) input.findViewById(R.id.content)).setText(value);
        input.findViewById(R.id.save).performClick();
        // The result TeacherInputActivity set on save is passed back to the form, which must then
        // show the value.
        shadowOf(activity).receiveResult(request.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals(value, text(activity, field));
    }

    /** Picks one image for the view as PictureSelector returns it, and waits for its upload. */
    private static void pick(Activity activity, int view, String name) throws Exception {
        // StandIn.pickerReady() is called before the click that opens the picker.
        StandIn.pickerReady();
        click(activity, view);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The file is written into the activity's cache directory, so each name picked ends the
        // stored image path.
        File file = new File(activity.getCacheDir(), name);
        // Writing three bytes makes the file exist and not be empty before it is handed over as
        // picked.
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // PictureSelector.putIntentResult shapes the one-item list the way the picker's result
        // intent carries it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picked image is uploaded with a loading dialog, so waiting for all dialogs to close
        // waits for the upload.
        idle();
    }

    /** Waits until every loading dialog (one per request) is closed. */
    private static void idle() {
        // Every dialog ever shown is checked, so this also waits for any other dialog still open,
        // not just loading dialogs.
        StandIn.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
