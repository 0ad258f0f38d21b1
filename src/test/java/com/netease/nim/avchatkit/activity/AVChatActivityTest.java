/*
 * Robolectric tests for the video call screen, run against StandIn's server. Each test inserts a
 * talk row between a student and teacher 20002. It starts AVChatActivity with that talk's extras,
 * then checks how the call's start, end and charge land in the server state. One test lets the
 * call run three seconds and hangs up, to check the timer and that a begun minute is charged
 * whole. The other starts with user 10003, whose call is refused with a top-up toast; it ends with
 * no start time and no ledger row.
 */
package com.netease.nim.avchatkit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class AVChatActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // Brings the server back to seed data before each test, so balances and ledger rows never
        // carry over from another test.
        server = StandIn.fresh();
    }

    @Test
    public void callEndedByTheUserChargesTheMinuteBegun() {
        StandIn.loginAs("10001");
        JsonObject talk = talk("10001", "20002");
        AVChatActivity activity = call(talk);
        // Waits until the server records the talk's start, so the three seconds below are counted
        // after the call began.
        StandIn.until(() -> !State.s(talk, "start").isEmpty());
        // Advances the paused main looper's clock by three seconds, which the timer shows as
        // 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.time)).getText().toString());

        activity.findViewById(R.id.hangup).performClick();
        StandIn.until(activity::isFinishing);
        assertFalse(State.s(talk, "end").isEmpty());
        // Three seconds cost a whole minute at 2.00, leaving 498.00 in the balance.
        assertEquals("498.00", State.s(server.state.row("users", "uid", "10001"), "balance"));
        assertEquals("2.00", State.s(server.state.row("ledger", "title", "通话：李老师 1分钟"), "money"));
    }

    @Test
    public void emptyBalanceIsRefusedAndTheCallEndsUncharged() {
        StandIn.loginAs("10003");
        JsonObject talk = talk("10003", "20002");
        AVChatActivity activity = call(talk);
        StandIn.until(activity::isFinishing);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // An empty start shows the call never began, and the empty ledger query shows nothing was
        // charged.
        assertTrue(State.s(talk, "start").isEmpty());
        assertTrue(server.state.rows("ledger", "uid", "10003").isEmpty());
    }

    /** A talk as createChannel opens it. */
    private JsonObject talk(String uid, String teacher) {
        JsonObject talk = new JsonObject();
        talk.addProperty("uid", uid);
        talk.addProperty("teacher", teacher);
        talk.addProperty("start", "");
        talk.addProperty("end", "");
        // insert returns the stored row with its id, which call passes on as talkId.
        return server.state.insert("talks", talk);
    }

    private static AVChatActivity call(JsonObject talk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVChatActivity.class);
        intent.putExtra("account", State.s(talk, "teacher"));
        intent.putExtra("displayName", "李老师");
        intent.putExtra("talkId", State.s(talk, "id"));
        intent.putExtra("callType", 1);
        return Robolectric.buildActivity(AVChatActivity.class, intent).setup().get();
    }
}
