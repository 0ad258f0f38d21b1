/*
 * Drives the live-classes tab of MainActivity under Robolectric, logged in as user 10001, against
 * the server that StandIn.fresh() returns. setUp opens the tab, waits for the fragment's view, and
 * keeps that view and its lesson list. Each test then waits on the list's item count, because the
 * lessons arrive after the clicks that ask for them. Category drop-downs are driven through pick,
 * and paging is driven through autoLoadMore on the refresh layout.
 */
package com.syvavel.student.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.row;
import static com.syvavel.student.StandIn.text;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.ui.live.LiveDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    /**
     * Kept so a test can edit the server's lessons table directly before the app asks for it.
     */
    private StandInServer server;
    private MainActivity main;
    private View live;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.live).performClick();
        // The fragment may be added only after the tab click is processed, so both the fragment
        // and its view are awaited before use.
        StandIn.until(() -> liveFragment() != null && liveFragment().getView() != null);
        live = liveFragment().getView();
        recycler = live.findViewById(R.id.recycler);
    }

    @Test
    public void liveClassesPageAndFilterByCategories() {
        StandIn.until(() -> count() == 4);
        ((SmartRefreshLayout) live.findViewById(R.id.refresh)).autoLoadMore();
        // The first page holds four lessons, and one load-more brings a single further row, giving
        // five.
        StandIn.until(() -> count() == 5);

        // The first top-level category narrows the list to three rows, and the third of its
        // subcategories narrows it to one.
        pick(R.id.one_category, R.id.one_recycler, 0);
        StandIn.until(() -> count() == 3);
        assertEquals("英语", text(live, R.id.tv_one_category));
        pick(R.id.two_category, R.id.two_recycler, 2);
        StandIn.until(() -> count() == 1);
        assertEquals("雅思", text(live, R.id.tv_two_category));

        View row = row(recycler, 0);
        assertEquals("雅思直播答疑", text(row, R.id.title));
        assertEquals("¥29.90", text(row, R.id.price));
        assertEquals("20人购买", text(row, R.id.count));
        row.findViewById(R.id.item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The lesson id and the flag value are passed as extras, so LiveDetailsActivity learns
        // which lesson to show and of what kind.
        assertEquals("103", next.getStringExtra("Id"));
        assertEquals("直播", next.getStringExtra("flag"));
    }

    @Test
    public void loadMoreKeepsTheCategoryFilter() {
        StandIn.until(() -> count() == 4);
        for (int i = 0; i < 2; i++) {
            // Two copies of lesson 101 push the filtered results past one page, so that load-more
            // has a further row of the same category to return.
            server.state.insert("lessons", server.state.row("lessons", "id", "101").deepCopy());
        }
        pick(R.id.one_category, R.id.one_recycler, 0);
        // The count cannot signal the filter here, because it is four both before and after
        // picking the category. The title in row 3 is awaited instead.
        StandIn.until(() -> "英语公开课：自然拼读".equals(text(row(recycler, 3), R.id.title)));
        ((SmartRefreshLayout) live.findViewById(R.id.refresh)).autoLoadMore();
        StandIn.until(() -> count() > 4);
        // Exactly five shows that the next page was asked for with the category still applied.
        assertEquals(5, count());
    }

    @Test
    public void categoryWithoutSubcategoriesOffersNoSecondFilter() {
        StandIn.until(() -> count() == 4);
        // The fourth top-level category lists no lessons, and tapping the second filter then only
        // raises a toast.
        pick(R.id.one_category, R.id.one_recycler, 3);
        StandIn.until(() -> count() == 0);
        live.findViewById(R.id.two_category).performClick();
        StandIn.until(() -> "暂无二级分类".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns null until the fragment manager holds a LiveFragment.
     */
    private LiveFragment liveFragment() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveFragment) {
                return (LiveFragment) fragment;
            }
        }
        return null;
    }

    private int count() {
        return recycler.getAdapter().getItemCount();
    }

    /** Opens a category drop-down and taps its item at position. */
    private void pick(int button, int list, int position) {
        live.findViewById(button).performClick();
        // The drop-down is a popup window outside the fragment's view, so its list is found
        // through the application shadow's latest popup.
        RecyclerView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
        // The popup's items are filled later, so the tap waits until the list has more than
        // position entries.
        StandIn.until(() -> items.getAdapter().getItemCount() > position);
        row(items, position).findViewById(R.id.name).performClick();
    }
}
