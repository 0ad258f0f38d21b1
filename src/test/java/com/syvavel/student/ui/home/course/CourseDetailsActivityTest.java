/*
 * Opens CourseDetailsActivity for courses and replays and follows the purchase paths against the
 * server state. open() waits for the title, because details arrive after the activity is set up.
 * Tests then check balances, coupons and sign-ups directly in the server's tables after each
 * purchase. The paths checked are paying with a picked coupon, a free public class, a refused
 * short balance, and buying and playing a replay.
 */
package com.syvavel.student.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.PlayVideoActivity;
import com.syvavel.student.ui.mine.sign.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
    /**
     * Kept so that tests can read users, coupons and sign-ups from the server's state after a
     * purchase.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    /**
     * A non-null bid is passed as an extra, and the tests pass one only when opening a replay. An
     * empty title means the details have not yet arrived, so open waits for a non-empty one.
     */
    private CourseDetailsActivity open(String id, String bid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("Id", id);
        if (bid != null) {
            intent.putExtra("bid", bid);
        }
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        StandIn.until(() -> text(activity, R.id.courseTitle).length() > 0);
        return activity;
    }

    /**
     * Returns the balance as the server stores it, a string with two decimals such as "450.00".
     */
    private static String balance(StandInServer server, String uid) {
        return State.s(server.state.row("users", "uid", uid), "balance");
    }

    @Test
    public void showsCourseAndReplayDetails() {
        StandIn.loginAs("10001");
        CourseDetailsActivity course = open("1", null);
        assertEquals("英语口语入门", text(course, R.id.courseTitle));
        assertEquals("¥100.00", text(course, R.id.price));
        assertEquals("王老师", text(course, R.id.name));
        assertEquals("购买课程", text(course, R.id.buy));

        // An unbought replay offers to buy it. Replay 101 with bid 1 is already owned, so it
        // offers to play it instead.
        assertEquals("购买回放", text(open("102", "2"), R.id.buy));
        CourseDetailsActivity bought = open("101", "1");
        assertEquals("自然拼读（回放）", text(bought, R.id.courseTitle));
        assertEquals("播放回放", text(bought, R.id.buy));
        bought.findViewById(R.id.buy).performClick();
        // runs ButterKnife's posted re-enable of clicks, which a next test would otherwise miss
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(bought).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The video URL is resolved against the server's base URL.
        assertEquals(server.baseUrl + "files/replay1.mp4", play.getStringExtra("videoUrl"));
    }

    @Test
    public void buysACourseWithAPickedCouponThenPicksATime() {
        StandIn.loginAs("10001");
        CourseDetailsActivity activity = open("1", null);
        activity.findViewById(R.id.buy).performClick();
        StandIn.until(() -> activity.findViewById(R.id.coupon_commit) != null);
        RecyclerView coupons = activity.findViewById(R.id.recycler);
        // Two coupons are listed, and the second, worth 50.00, is picked.
        StandIn.until(() -> coupons.getChildCount() == 2);
        assertEquals("50.00", ((TextView) coupons.getChildAt(1).findViewById(R.id.coupon_price)).getText().toString());
        coupons.getChildAt(1).performClick();
        activity.findViewById(R.id.coupon_commit).performClick();
        StandIn.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAppointmentTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("zhibo_id"));
        assertEquals("20001", next.getStringExtra("uid"));
        assertEquals("5", next.getStringExtra("courseId"));
        // The picked coupon is then marked used on the server, in row 2 of the coupons table.
        assertEquals("450.00", balance(server, "10001"));
        assertEquals("1", State.s(server.state.row("coupons", "id", "2"), "used"));
    }

    @Test
    public void buyTappedAgainUsesThePickedCouponOnce() {
        JsonObject user = StandIn.loginAs("10001");
        // A zero balance makes the first commit fail with the low-balance toast, after the coupon
        // has been picked.
        user.addProperty("balance", "0.00");
        CourseDetailsActivity activity = open("1", null);
        activity.findViewById(R.id.buy).performClick();
        StandIn.until(() -> activity.findViewById(R.id.coupon_commit) != null);
        RecyclerView coupons = activity.findViewById(R.id.recycler);
        StandIn.until(() -> coupons.getChildCount() == 2);
        coupons.getChildAt(1).performClick();
        activity.findViewById(R.id.coupon_commit).performClick();
        StandIn.until(() -> "余额不足，请先充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        user.addProperty("balance", "500.00");
        activity.findViewById(R.id.buy).performClick();
        StandIn.until(activity::isFinishing);
        // The second buy tap finishes without reopening the coupon picker. With the 500.00 balance
        // set just before, 500.00 minus the 100.00 price less the 50.00 coupon leaves 450.00, so
        // the coupon is applied once.
        assertNull(activity.findViewById(R.id.coupon_commit));
        assertEquals("450.00", balance(server, "10001"));
    }

    @Test
    public void buysAPublicClassWithoutCouponThenSeesTheSignUps() {
        // User 10003 buys public class 105 without a coupon step, and the purchase must leave
        // exactly one sign-up row for that user.
        StandIn.loginAs("10003");
        CourseDetailsActivity activity = open("105", null);
        activity.findViewById(R.id.buy).performClick();
        StandIn.until(activity::isFinishing);
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.state.rows("signups", "uid", "10003").size());
    }

    @Test
    public void aShortBalanceIsRefused() {
        // User 10003 holds 0.00, so buying course 1 is refused. The activity stays open, the
        // balance is unchanged, and no sign-up is written.
        StandIn.loginAs("10003");
        CourseDetailsActivity activity = open("1", null);
        activity.findViewById(R.id.buy).performClick();
        StandIn.until(() -> "余额不足，请先充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertEquals("0.00", balance(server, "10003"));
        assertEquals(0, server.state.rows("signups", "uid", "10003").size());
    }

    @Test
    public void buysAReplayThenPlaysIt() {
        StandIn.loginAs("10001");
        CourseDetailsActivity activity = open("102", "2");
        activity.findViewById(R.id.buy).performClick();
        // Buying a replay asks for confirmation in an AlertDialog, and its positive button
        // confirms the purchase.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.until(activity::isFinishing);
        assertEquals("490.10", balance(server, "10001"));

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player is built from the started intent, so its video path must come from that
        // intent's extra.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.video);
        assertEquals(server.baseUrl + "files/replay2.mp4", shadowOf(video).getVideoPath());
    }
}
