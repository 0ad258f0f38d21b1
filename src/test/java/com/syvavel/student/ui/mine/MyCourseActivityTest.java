/*
 * Robolectric tests for the bought-courses screen of user 10001. They rely on the server's initial
 * data holding one bought replay. Rows are read through MyAttentionActivityTest's layout and text
 * helpers, and the tests check the row text, the extras passed on a click, the stars shown for an
 * unrated teacher, and paging after a failed load more.
 */
package com.syvavel.student.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.home.course.CourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void boughtReplayIsListedAndOpensInReplayMode() {
        // Nothing is seeded here, so the single row comes from the server's initial boughtReplays
        // data.
        MyCourseActivity course = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = course.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 1);
        MyAttentionActivityTest.layout(list);
        assertEquals("自然拼读（回放）", MyAttentionActivityTest.text(list.getChildAt(0), R.id.title));
        assertEquals("12人购买", MyAttentionActivityTest.text(list.getChildAt(0), R.id.buy_count));

        // The click must pass course id 101, bid 1 and from=playback, so that
        // CourseDetailsActivity opens in replay mode.
        list.getChildAt(0).findViewById(R.id.item).performClick();
        Intent details = shadowOf(course).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("Id"));
        assertEquals("1", details.getStringExtra("bid"));
        assertEquals("playback", details.getStringExtra("from"));
    }

    @Test
    public void aReplayWhoseTeacherHasNoRatingShowsNoStars() {
        // Sets teacher 20001's star field to an empty string in the users table, before the screen
        // loads.
        server.state.row("users", "uid", "20001").addProperty("star", "");
        MyCourseActivity course = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = course.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 1);
        MyAttentionActivityTest.layout(list);
        // A delta of 0 requires the RatingBar to hold exactly 0 stars.
        assertEquals(0f, ((RatingBar) list.getChildAt(0).findViewById(R.id.star)).getRating(), 0f);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        for (int i = 0; i < 4; i++) {
            // Four deep copies of 10001's existing row make five rows in all, one more than the
            // first page of four.
            server.state.insert("boughtReplays", server.state.row("boughtReplays", "uid", "10001").deepCopy());
        }
        MyCourseActivity course = Robolectric.buildActivity(MyCourseActivity.class).setup().get();
        RecyclerView list = course.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 4);
        SmartRefreshLayout refresh = course.findViewById(R.id.refresh);
        // After the failed getBoughtCourses load more, the count must reach 5, which means the
        // fifth row still arrives.
        StandIn.loadMoreAfterAFailure(refresh, "getBoughtCourses");
        StandIn.until(() -> list.getAdapter().getItemCount() == 5);
    }
}
