/*
 * One Robolectric test for the list of lessons that have homework. It waits for a first page of
 * four rows, loads a fifth, and checks that a further load more only shows the 已经到底了 toast. It
 * then lays the list out and checks the first row's title, its time line and the HomeworkActivity
 * intent that the row opens.
 */
package com.syvavel.student.ui.mine.after;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseAfterActivityTest {
    @Before
    public void setUp() {
        // The returned server is not kept, because this test only reads seed data.
        StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void listsTheLessonsWithHomeworkPagedAndOpensOne() {
        CourseAfterActivity activity = Robolectric.buildActivity(CourseAfterActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 4);

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        refresh.autoLoadMore();
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 5);
        // With all five rows loaded, the end-of-list toast is asserted at once, without waiting.
        refresh.autoLoadMore();
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());

        // A height of 4000 px gives every row a child view.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        View row = recycler.getChildAt(0);
        assertEquals("英语语法精讲", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The time view puts 直播时间: in front of the same string that the click passes on as the
        // time extra.
        assertEquals("直播时间: 12月14日 周一 14:00", ((TextView) row.findViewById(R.id.time)).getText().toString());
        row.findViewById(R.id.item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkActivity.class.getName(), next.getComponent().getClassName());
        // The lesson opens with zhibo_id 2 and its time string, which are the same values
        // HomeworkActivityTest passes to open.
        assertEquals("2", next.getStringExtra("zhibo_id"));
        assertEquals("12月14日 周一 14:00", next.getStringExtra("time"));
    }
}
