/*
 * Checks LiveDetailsActivity for buying a live course from the balance and for entering a live
 * room. open() builds the screen from the Id, yuyue_time and flag extras and waits until the
 * course title is filled. confirmBuy() taps buy and accepts the balance dialog. enter() taps buy
 * and waits for AudienceActivity to start. Each test logs in as its own user, so whether a buy
 * succeeds, a room opens or a toast refuses depends on that user's balance and sign-ups in the
 * server state.
 */
package com.syvavel.student.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.text;

import android.app.AlertDialog;
import android.content.Intent;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.mine.sign.SignUpActivity;
import com.syvavel.student.ui.netease.entertainment.activity.AudienceActivity;
import com.syvavel.student.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiveDetailsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Login is left to each test because the outcomes differ by user.
        server = StandIn.fresh();
    }

    @Test
    public void signUpIsPaidFromTheBalance() {
        StandIn.loginAs("10001");
        LiveDetailsActivity details = open("102", null, "直播");
        assertEquals("2026-12-21 19:00 开播", text(details, R.id.live_time));
        assertEquals("¥19.90", text(details, R.id.price));

        confirmBuy(details);
        // The sign-up screen starts only after the payment answers. peekNextStartedActivity polls
        // without consuming, so the next line can still take the intent.
        StandIn.until(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(SignUpActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 19.90 comes off the balance, and the account ends at 480.10, so it held 500.00 before
        // the purchase.
        assertEquals("480.10", server.state.row("users", "uid", "10001").get("balance").getAsString());
        assertEquals("10001", server.state.row("signups", "zhibo_id", "102").get("uid").getAsString());
    }

    @Test
    public void signUpRefusedForAShortBalance() {
        StandIn.loginAs("10003");
        LiveDetailsActivity details = open("102", null, "直播");
        confirmBuy(details);
        // User 10003 cannot cover 19.90, so only the toast appears. No screen starts and no
        // signups row is written.
        StandIn.until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(details).getNextStartedActivity());
        assertNull(server.state.row("signups", "zhibo_id", "102"));
    }

    @Test
    public void signedUpStudentEntersThePublicLiveRoom() {
        StandIn.loginAs("10001");
        LiveDetailsActivity details = open("101", "", "无限");
        // User 10001 is already signed up for course 101, so the button offers entry to the room
        // instead of a purchase.
        assertEquals("进入直播间", text(details, R.id.buy));
        Intent room = enter(details);
        // The room intent carries the stream URL under the server's files path, along with the
        // room id.
        assertEquals(server.baseUrl + "files/live101.flv", room.getStringExtra("url"));
        assertEquals("50101", room.getStringExtra("roomId"));
    }

    @Test
    public void roomRefusedToSomeoneNotSignedUp() {
        StandIn.loginAs("10002");
        // User 10002 is not signed up for course 101, so the tap ends in a toast and nothing
        // starts.
        LiveDetailsActivity details = open("101", "", "无限");
        details.findViewById(R.id.buy).performClick();
        StandIn.until(() -> "您还未报名该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void bookedLessonOpensOnlyAtTheBookedTime() {
        StandIn.loginAs("10001");
        // With flag "报名" the booked time decides entry. Here 10:00 on 12月22日 is refused, while
        // 12月21日 10:00 opens room 50001.
        LiveDetailsActivity other = open("1", "12月22日 周二 10:00", "报名");
        other.findViewById(R.id.buy).performClick();
        StandIn.until(() -> "不在上课时间".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(other).getNextStartedActivity());

        LiveDetailsActivity booked = open("1", "12月21日 周一 10:00", "报名");
        assertEquals("50001", enter(booked).getStringExtra("roomId"));
        // Entering a booked lesson stores the lesson Id and the teacher uid under the "user"
        // preferences.
        assertEquals("1", new SharedPreferencesUtils(booked).getString("user", "Id"));
        assertEquals("20001", new SharedPreferencesUtils(booked).getString("user", "uid"));
    }

    private static LiveDetailsActivity open(String id, String time, String flag) {
        Intent intent = new Intent().putExtra("Id", id).putExtra("yuyue_time", time).putExtra("flag", flag);
        LiveDetailsActivity details = Robolectric.buildActivity(LiveDetailsActivity.class, intent).setup().get();
        StandIn.until(() -> !text(details, R.id.courseTitle).isEmpty());
        return details;
    }

    private static void confirmBuy(LiveDetailsActivity details) {
        details.findViewById(R.id.buy).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must name the same 19.90 that the price field shows, before the positive
        // button is pressed.
        assertEquals("需从余额中扣除19.90元直播费", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static Intent enter(LiveDetailsActivity details) {
        details.findViewById(R.id.buy).performClick();
        // The room starts only after a server answer, so the test polls. peek leaves the intent
        // for getNextStartedActivity to take.
        StandIn.until(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent room = shadowOf(details).getNextStartedActivity();
        assertEquals(AudienceActivity.class.getName(), room.getComponent().getClassName());
        return room;
    }
}
