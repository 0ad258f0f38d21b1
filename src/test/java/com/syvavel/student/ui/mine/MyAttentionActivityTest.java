/*
 * Robolectric tests for the screen that lists whom user 10001 follows. Each test seeds rows into
 * the server's follows table, builds MyAttentionActivity, waits for its RecyclerView adapter to
 * reach a given count, and then checks the row text, the click target or paging.
 * MyCourseActivityTest also calls the static layout and text helpers, so changing their signatures
 * affects both classes.
 */
package com.syvavel.student.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A fresh server for each test keeps follows rows from carrying over between tests, and
        // the handle is kept so that follow can write to its state.
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void followedTeachersAndStudentsAreListed() {
        follow("10001", "20001");
        follow("10001", "10002");
        // This follow belongs to user 10002, not to the logged-in user. The expected count of two
        // shows that it must not appear in 10001's list.
        follow("10002", "20003");
        MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = attention.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates row views only after it has been measured and laid out. Without
        // this step getChildAt returns null.
        layout(list);
        assertEquals("王老师", text(list.getChildAt(0), R.id.name));
        assertEquals("TCH", text(list.getChildAt(0), R.id.type));
        assertEquals("小红", text(list.getChildAt(1), R.id.name));
        assertEquals("STU", text(list.getChildAt(1), R.id.type));

        // The first row is the teacher 20001. Clicking it must start TeacherDetailsActivity with
        // that uid as the teacherId extra.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent details = shadowOf(attention).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("20001", details.getStringExtra("teacherId"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // Five follows against a first page of four rows leave exactly one row for the second
        // page.
        for (int i = 1; i <= 5; i++) {
            follow("10001", "2000" + i);
        }
        MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = attention.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 4);
        SmartRefreshLayout refresh = attention.findViewById(R.id.refresh);
        // The getMyFocus request is the one tied to the failed load more. The count then reaching
        // exactly 5, and not staying at 4, is what this test checks.
        StandIn.loadMoreAfterAFailure(refresh, "getMyFocus");
        StandIn.until(() -> list.getAdapter().getItemCount() == 5);
    }

    private void follow(String uid, String target) {
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", uid);
        follow.addProperty("target", target);
        server.state.table("follows").add(follow);
    }

    /**
     * Lays the list out at a fixed 1080x1920 size so that rows on screen get child views that
     * getChildAt can return.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads a TextView inside a row. An id that names no view gives a NullPointerException, and an
     * id that names another kind of view gives a ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
