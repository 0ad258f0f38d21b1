/*
 * Tests the profile screen PerfectActivity and the InputActivity and InterestActivity it opens,
 * checking the record of user 10001 that loginAs returned. open waits until the username shows 小明,
 * which means the profile has loaded. input and interests build the next activity from the intent
 * PerfectActivity started, since Robolectric only records it. Saves are asynchronous, so each
 * check waits on a field of user with StandIn.until before asserting, and item lays the grid out
 * so its cells exist.
 */
package com.syvavel.student.ui.mine.person;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;
import static com.syvavel.student.StandIn.text;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import standin.State;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PerfectActivityTest {
    private StandInServer server;
    private JsonObject user;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        user = StandIn.loginAs("10001");
    }

    @Test
    public void avatarSexAndBirthdayAreSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PerfectActivity perfect = open();
        assertEquals("2008-05-12", text(perfect, R.id.birthday));
        assertEquals("男", text(perfect, R.id.sex));

        click(perfect, R.id.head);
        ShadowActivity.IntentForResult pick = shadowOf(perfect).getNextStartedActivityForResult();
        // receiveResult below reuses pick.intent, so the result comes back with this same request
        // code, 10001.
        assertEquals(10001, pick.requestCode);
        File image = File.createTempFile("avatar", ".jpg");
        // Only the JPEG start and end markers around a few filler bytes, enough to compare the
        // upload byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(image.getPath());
        // putIntentResult wraps the LocalMedia in the picker library's result intent, as if the
        // temp file had been picked.
        shadowOf(perfect).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // via stays empty until the avatar upload has been saved.
        StandIn.until(() -> !State.s(user, "via").isEmpty());
        // The stored address holds a {base} placeholder. It is replaced with server.baseUrl before
        // the image is fetched, and the fetched bytes must equal the bytes written.
        try (InputStream stored = new URL(State.s(user, "via").replace("{base}", server.baseUrl)).openStream()) {
            assertArrayEquals(bytes, stored.readAllBytes());
        }

        click(perfect, R.id.sex);
        // Item 1 of the sex dialog is saved as sex "1" and shown as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        StandIn.until(() -> State.s(user, "sex").equals("1"));
        assertEquals("女", text(perfect, R.id.sex));

        click(perfect, R.id.birthday);
        DatePickerDialog date = null;
        // The loop keeps the last DatePickerDialog among the shown dialogs. If none was shown,
        // date stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            date = shown instanceof DatePickerDialog ? (DatePickerDialog) shown : date;
        }
        // DatePickerDialog months start at 0, so 2 is March: it is saved as birth_month "3" and
        // shown as 2005-03-07.
        date.updateDate(2005, 2, 7);
        date.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.until(() -> State.s(user, "birth_year").equals("2005"));
        // Saving the birthday must not change the sex chosen above or the tally the user started
        // with.
        assertEquals("1", State.s(user, "sex"));
        assertEquals("3", State.s(user, "birth_month"));
        assertEquals("7", State.s(user, "birth_day"));
        assertEquals("英语,数学", State.s(user, "tally"));
        StandIn.until(() -> text(perfect, R.id.birthday).equals("2005-03-07"));
    }

    @Test
    public void nameAndAgeAreSaved() {
        PerfectActivity perfect = open();
        input(perfect, R.id.username, "小明明");
        StandIn.until(() -> State.s(user, "username").equals("小明明"));
        input(perfect, R.id.age, "19");
        // The age typed in is saved under the key year.
        StandIn.until(() -> State.s(user, "year").equals("19"));
        assertEquals("小明明", State.s(user, "username"));
        assertEquals("13800000001", State.s(user, "mobile"));
    }

    @Test
    public void aBirthdayTypedInIsSavedAsTheBirthday() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputActivity.class)
                .putExtra("title", "修改生日").putExtra("from", "birthday").putExtra("content", "2008-05-12");
        InputActivity input = Robolectric.buildActivity(InputActivity.class, intent).setup().get();
        ((EditText) input.findViewById(R.id.content)).setText("2006-11-03");
        click(input, R.id.save);
        StandIn.until(input::isFinishing);
        // 2006-11-03 is split into birth_year 2006, birth_month 11 and birth_day 3, without the
        // leading zero, and sex stays at "2".
        assertEquals("2006|11|3|2", String.join("|", State.s(user, "birth_year"), State.s(user, "birth_month"),
                State.s(user, "birth_day"), State.s(user, "sex")));
    }

    @Test
    public void interestsAreChosen() {
        InterestActivity interest = interests();
        RecyclerView grid = interest.findViewById(R.id.recycler);
        // Item 1 starts selected because it is in the user's tally.
        assertEquals(View.VISIBLE, item(grid, 1).findViewById(R.id.selected).getVisibility());
        // Clicks toggle a cell: item 1 is deselected and item 3 selected, which turns the tally
        // 英语,数学 into 英语,音乐.
        item(grid, 1).performClick();
        item(grid, 3).performClick();
        click(interest, R.id.confirm);
        StandIn.until(interest::isFinishing);
        assertEquals("英语,音乐", State.s(user, "tally"));
    }

    @Test
    public void noInterestChosenIsRefused() {
        InterestActivity interest = interests();
        RecyclerView grid = interest.findViewById(R.id.recycler);
        // Items 0 and 1 hold the whole starting tally, so these clicks deselect everything and
        // confirm is refused with the tally untouched.
        item(grid, 0).performClick();
        item(grid, 1).performClick();
        click(interest, R.id.confirm);
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        assertEquals("英语,数学", State.s(user, "tally"));
    }

    @Test
    public void interestsRefreshedToAShorterListCanBeConfirmed() {
        InterestActivity interest = interests();
        RecyclerView grid = interest.findViewById(R.id.recycler);
        // After item 5 is selected, its row is deleted and the grid refreshed to 5 items, so the
        // selected position has no item. Confirming must still finish and save only the original
        // two interests.
        item(grid, 5).performClick();
        server.state.table("interests").remove(5);
        ((SmartRefreshLayout) interest.findViewById(R.id.refresh)).autoRefresh();
        StandIn.until(() -> grid.getAdapter().getItemCount() == 5);
        click(interest, R.id.confirm);
        StandIn.until(interest::isFinishing);
        assertEquals("英语,数学", State.s(user, "tally"));
    }

    private PerfectActivity open() {
        PerfectActivity perfect = Robolectric.buildActivity(PerfectActivity.class).setup().get();
        // 小明 is the username user 10001 loads with, so seeing it means the profile request has
        // returned.
        StandIn.until(() -> text(perfect, R.id.username).equals("小明"));
        return perfect;
    }

    /** Opens InputActivity from the row as PerfectActivity does, types the value and saves it. */
    private void input(PerfectActivity perfect, int row, String value) {
        click(perfect, row);
        // getNextStartedActivity also removes the recorded intent, so each click has to be
        // followed by one read.
        InputActivity input = Robolectric.buildActivity(InputActivity.class, shadowOf(perfect).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.content)).setText(value);
        click(input, R.id.save);
        StandIn.until(input::isFinishing);
    }

    private InterestActivity interests() {
        PerfectActivity perfect = open();
        click(perfect, R.id.interest);
        Intent intent = shadowOf(perfect).getNextStartedActivity();
        InterestActivity interest = Robolectric.buildActivity(InterestActivity.class, intent).setup().get();
        RecyclerView grid = interest.findViewById(R.id.recycler);
        // The interests table holds six entries at the start, so a count of 6 means the grid is
        // bound.
        StandIn.until(() -> grid.getAdapter().getItemCount() == 6);
        return interest;
    }

    private static View item(RecyclerView grid, int position) {
        // A fixed 1080 by 1920 layout attaches the cells. The click goes to the view with id item
        // inside a cell, not to the cell itself.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(position).findViewById(R.id.item);
    }
}
