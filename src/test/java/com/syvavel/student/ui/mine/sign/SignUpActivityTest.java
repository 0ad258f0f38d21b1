/*
 * Tests SignUpActivity's list of the user's sign-ups. Each row's enter_classroom button shows one
 * of three states: ended and disabled, 前往预约 to book a time, or 进入教室 to enter. The last two start
 * SelectAppointmentTimeActivity or LiveDetailsActivity with extras taken from the sign-up. The
 * second test adds a copy of a sign-up so there is a second page, then makes one load-more fail.
 */
package com.syvavel.student.ui.mine.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.home.course.SelectAppointmentTimeActivity;
import com.syvavel.student.ui.live.LiveDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void listsSignUpsToBookEnterOrEnded() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler);
        // Counts attached child views, so this waits until all four rows are laid out, not just
        // loaded.
        StandIn.until(() -> rows.getChildCount() == 4);
        // newest first: sign-ups 4 (ended), 3 (no time yet), 2 (booked), 1
        TextView ended = rows.getChildAt(0).findViewById(R.id.enter_classroom);
        assertEquals("直播已结束", ended.getText().toString());
        // The ended button is disabled as well as relabelled.
        assertFalse(ended.isEnabled());
        assertEquals("英语语法精讲", ((TextView) rows.getChildAt(1).findViewById(R.id.content)).getText().toString());
        assertEquals("1v3", ((TextView) rows.getChildAt(1).findViewById(R.id.type)).getText().toString());

        TextView book = rows.getChildAt(1).findViewById(R.id.enter_classroom);
        assertEquals("前往预约", book.getText().toString());
        book.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAppointmentTimeActivity.class.getName(), next.getComponent().getClassName());
        // The booking extras: zhibo_id is 2, uid is 20002 and courseId is 3, under the keys the
        // next activity is given.
        assertEquals("2", next.getStringExtra("zhibo_id"));
        assertEquals("20002", next.getStringExtra("uid"));
        assertEquals("3", next.getStringExtra("courseId"));

        TextView enter = rows.getChildAt(2).findViewById(R.id.enter_classroom);
        assertEquals("进入教室", enter.getText().toString());
        enter.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Entering a class passes Id 1, the booked time as text under yuyue_time, and flag set to
        // 报名.
        assertEquals("1", next.getStringExtra("Id"));
        assertEquals("12月21日 周一 10:00", next.getStringExtra("yuyue_time"));
        assertEquals("报名", next.getStringExtra("flag"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // A deep copy of sign-up 1 makes a fifth row beyond a first page of four, so load-more has
        // something to fetch. Without deepCopy, both rows would be one shared JsonObject.
        server.state.insert("signups", server.state.row("signups", "id", "1").deepCopy());
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recycler);
        StandIn.until(() -> rows.getAdapter().getItemCount() == 4);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        StandIn.loadMoreAfterAFailure(refresh, "getMyApplyForLive");
        // Reaching 5, not 4 or 6, shows the failed page was fetched exactly once more.
        StandIn.until(() -> rows.getAdapter().getItemCount() == 5);
    }
}
