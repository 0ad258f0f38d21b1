/*
 * Checks the open-class replay list: it logs in as user 10001, waits for the first page, loads one
 * more page through the refresh layout, then lays the list out so a row can be read and clicked.
 * Clicking the second row should open LiveDetailsActivity with the row's ids and the "直播" flag.
 */
package com.syvavel.student.ui.live;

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

@RunWith(RobolectricTestRunner.class)
public class OpenClassPlaybackActivityTest {
    @Before
    public void setUp() {
        // StandIn.fresh() comes first so that the login and the replay rows start from the same
        // state in every test.
        StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void openClassReplaysPageAndOpenTheirDetails() {
        OpenClassPlaybackActivity replays = Robolectric.buildActivity(OpenClassPlaybackActivity.class).setup().get();
        RecyclerView recycler = replays.findViewById(R.id.recycler);
        // Loading is asynchronous, so the test polls until the first page has brought four rows.
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 4);
        ((SmartRefreshLayout) replays.findViewById(R.id.refresh)).autoLoadMore();
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 5);

        // An exact 1080 by 4000 measure and layout makes the RecyclerView create its child views;
        // without it findViewByPosition returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        // Position 1 is the second row, whose name, price and buyer count are checked below.
        View row = recycler.getLayoutManager().findViewByPosition(1);
        assertEquals("Small Talk (replay)", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("￥9.90", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("7人已购买", ((TextView) row.findViewById(R.id.buy_count)).getText().toString());
        row.findViewById(R.id.item).performClick();
        // The click only records the started intent, so its extras can be read here without
        // building LiveDetailsActivity.
        Intent next = shadowOf(replays).getNextStartedActivity();
        assertEquals(LiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("Id"));
        assertEquals("2", next.getStringExtra("bid"));
        assertEquals("直播", next.getStringExtra("flag"));
    }
}
