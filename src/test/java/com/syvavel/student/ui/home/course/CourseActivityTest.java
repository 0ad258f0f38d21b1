/*
 * Opens CourseActivity for category id 1 and checks its subcategory tabs, banner and per-tab
 * course lists. Each pager page holds a refreshable list that fills asynchronously. Tests wait on
 * titles(), which lays a list out so that each row has a child view to read. Paging, a retried
 * load-more, the foreign-teacher toggle and both sort orders are checked by the titles they leave
 * in order.
 */
package com.syvavel.student.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.text;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    private ActivityController<CourseActivity> controller;
    private CourseActivity activity;
    private TabLayout tab;

    @Before
    public void setUp() {
        StandIn.fresh();
        StandIn.loginAs("10001");
        // The "Id" extra selects the category. setUp waits for its four tabs: "all" plus three
        // subcategories.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("Id", "1");
        controller = Robolectric.buildActivity(CourseActivity.class, intent).setup();
        activity = controller.get();
        tab = activity.findViewById(R.id.tab);
        StandIn.until(() -> tab.getTabCount() == 4);
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the activity through pause, stop and destroy ends it before the next test builds
        // a new one.
        controller.pause().stop().destroy();
    }

    @Test
    public void subCategoryTabsListTheirCoursesPageByPageAndARowOpensTheCourse() {
        assertEquals(Arrays.asList("全部", "口语", "语法", "雅思"), Arrays.asList(tab.getTabAt(0).getText().toString(),
                tab.getTabAt(1).getText().toString(), tab.getTabAt(2).getText().toString(), tab.getTabAt(3).getText().toString()));
        assertEquals(4, ((Banner) activity.findViewById(R.id.banner)).getRealCount());
        RecyclerView all = list(0);
        // The first page holds four courses, and one load-more adds the two remaining courses,
        // giving six.
        StandIn.until(() -> titles(all).size() == 4);
        assertEquals(Arrays.asList("英语口语入门", "英语语法精讲", "Native Speaking", "IELTS Writing"), titles(all));
        View first = all.getChildAt(0);
        assertEquals("¥100.00", text(first, R.id.price));
        assertEquals("口语", text(first, R.id.content));
        assertEquals("王老师", text(first, R.id.name));
        assertEquals("12人购买", text(first, R.id.m));
        assertEquals("章节:10", text(first, R.id.chapter));
        assertEquals("时长:45分钟", text(first, R.id.duration));

        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoLoadMore();
        StandIn.until(() -> titles(all).size() == 6);
        assertEquals(Arrays.asList("雅思听力", "英语阅读"), titles(all).subList(4, 6));

        // Selecting tab 1 lists only that subcategory's two courses. Its second row opens the
        // course with id 3.
        tab.getTabAt(1).select();
        RecyclerView speaking = list(1);
        StandIn.until(() -> titles(speaking).size() == 2);
        assertEquals(Arrays.asList("英语口语入门", "Native Speaking"), titles(speaking));
        speaking.getChildAt(1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("Id"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        RecyclerView all = list(0);
        StandIn.until(() -> titles(all).size() == 4);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // The list must end at six rows, the same as one successful load-more. This shows the
        // retry fetched the second page once, rather than skipping or repeating it.
        StandIn.loadMoreAfterAFailure(refresh, "getCourseList");
        StandIn.until(() -> titles(all).size() == 6);
    }

    @Test
    public void foreignTeacherFilterAndSortChangeWhatIsListed() {
        RecyclerView all = list(0);
        StandIn.until(() -> titles(all).size() == 4);
        View page = page(0);

        // The toggle narrows the list to two rows, and a second tap restores all four.
        page.findViewById(R.id.isForeign).performClick();
        StandIn.until(() -> titles(all).size() == 2);
        assertEquals(Arrays.asList("Native Speaking", "IELTS Writing"), titles(all));
        page.findViewById(R.id.isForeign).performClick();
        StandIn.until(() -> titles(all).size() == 4);

        page.findViewById(R.id.sorting).performClick();
        // The sorting button opens a choice whose options are found on the activity rather than on
        // the page.
        activity.findViewById(R.id.price_sequencing).performClick();
        List<String> byPrice = Arrays.asList("英语阅读", "英语语法精讲", "英语口语入门", "雅思听力");
        StandIn.until(() -> titles(all).equals(byPrice));
        // The sorting button then shows the chosen order's label.
        assertEquals("价格排序", text(page, R.id.sorting));

        page.findViewById(R.id.sorting).performClick();
        activity.findViewById(R.id.sales_sequencing).performClick();
        // Sales order differs from price order only in the last two rows, so the assertion proves
        // the list was reloaded.
        List<String> bySales = Arrays.asList("英语阅读", "英语语法精讲", "雅思听力", "英语口语入门");
        StandIn.until(() -> titles(all).equals(bySales));
    }

    /** The view of the pager's page at position. */
    private View page(int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page's view is taken from the fragment that CourseAdapter.getItem returns for that
        // position.
        return ((CourseAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private RecyclerView list(int position) {
        return page(position).findViewById(R.id.recycler);
    }

    /** The course titles in the list's rows, in order, after laying the rows out. */
    private static List<String> titles(RecyclerView list) {
        // Rows only become children after measure and layout. A 5000-pixel height gives every row
        // of these lists, at most six, a child view, so none are left out of the titles.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.title));
        }
        return titles;
    }
}
