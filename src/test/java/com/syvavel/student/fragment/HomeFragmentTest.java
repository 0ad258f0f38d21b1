/*
 * Robolectric tests for the home tab of MainActivity, run as student 10001 against the seed data
 * of StandIn's server. They cover the category popup, the teacher list with its type tabs, paging
 * and refresh, keyword search over teachers and courses, and the avatar border. Each test drives
 * the UI through clicks and tab selection and waits with StandIn.until for server answers to reach
 * the lists. It reads rows through texts, which lays a list out first so that RecyclerView creates
 * the child rows.
 */
package com.syvavel.student.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.ui.home.course.CourseActivity;
import com.syvavel.student.ui.home.course.CourseDetailsActivity;
import com.syvavel.student.ui.home.teacher.TeacherDetailsActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so that tearDown can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // Reset and login come before the activity is built, so its first requests see fresh data
        // as user 10001.
        StandIn.fresh();
        StandIn.loginAs("10001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncer take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void categoryPopupListsTheFirstLevelClassesAndOpensOnesCourses() {
        // Waits for the loading dialog of the first request to close, so the categories are in
        // before the popup opens.
        settle();
        main.findViewById(R.id.category).performClick();
        // A popup is not in the activity's view tree, so it is reached through the application
        // shadow's latest PopupWindow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView classes = pop.getContentView().findViewById(R.id.recycler);
        assertEquals(Arrays.asList("英语", "数学", "音乐", "法语"), texts(classes, R.id.name));

        // Row 1 is 数学, whose course list opens with the class id passed as the string extra Id,
        // here "2".
        classes.getChildAt(1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("Id"));
    }

    @Test
    public void typeTabShowsThatTypesTeachersAndARowOpensTheTeacher() {
        // The first tab lists the four seed teachers of the first page.
        RecyclerView teachers = main.findViewById(R.id.teacher_content).findViewById(R.id.recycler);
        StandIn.until(() -> texts(teachers, R.id.name).size() == 4);
        assertEquals(Arrays.asList("王老师", "李老师", "张老师", "赵老师"), texts(teachers, R.id.name));

        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(1).select();
        // Waits for exactly two rows: selecting the tab replaces the list rather than appending to
        // it.
        StandIn.until(() -> texts(teachers, R.id.name).size() == 2);
        assertEquals(Arrays.asList("Tom", "Emma"), texts(teachers, R.id.name));
        assertEquals("美国", ((TextView) teachers.getChildAt(0).findViewById(R.id.nationality)).getText().toString());

        teachers.getChildAt(0).findViewById(R.id.item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), next.getComponent().getClassName());
        // A teacher row passes both id and name; Tom's id is 20006.
        assertEquals("20006", next.getStringExtra("teacherId"));
        assertEquals("Tom", next.getStringExtra("teacherName"));
    }

    @Test
    public void loadMorePagesToTheEndAndRefreshStartsAgain() {
        RecyclerView teachers = main.findViewById(R.id.teacher_content).findViewById(R.id.recycler);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh);
        StandIn.until(() -> texts(teachers, R.id.name).size() == 4);

        // Page two holds a single teacher, 陈老师, appended after the first four.
        refresh.autoLoadMore();
        StandIn.until(() -> texts(teachers, R.id.name).size() == 5);
        assertEquals("陈老师", texts(teachers, R.id.name).get(4));

        // The next pull finds nothing more, so the end toast shows and the list stays at five
        // rows; both are checked without waiting.
        refresh.autoLoadMore();
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        assertEquals(5, texts(teachers, R.id.name).size());

        // Refresh starts again from the first page, so the five rows drop back to four.
        refresh.autoRefresh();
        StandIn.until(() -> texts(teachers, R.id.name).size() == 4);
    }

    @Test
    public void searchListsTeachersAndCoursesWhoseNamesHoldTheKeyword() {
        ((EditText) main.findViewById(R.id.keyword)).setText("a");
        main.findViewById(R.id.search).performClick();
        RecyclerView results = main.findViewById(R.id.search_recycler);
        // Results go in their own list, which becomes visible while the home content is hidden.
        StandIn.until(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.home_content).getVisibility());
        // teachers Emma and Lucas, then the courses Native Speaking (Tom's) and Français pour débutants
        assertEquals(Arrays.asList("Emma", "Lucas"), texts(results, R.id.name));
        // texts skips rows without the given view, so name yields only the two teacher rows and
        // teachername only the two course rows.
        assertEquals(Arrays.asList("Tom", "Lucas"), texts(results, R.id.teachername));
        // Position 2 is the first course row, after the two teachers.
        View course = results.getChildAt(2);
        // A course row shows its price with a yen sign and two decimals, and its buyer count as a
        // sentence.
        assertEquals("¥ 300.00", ((TextView) course.findViewById(R.id.price)).getText().toString());
        assertEquals("已有5人买过", ((TextView) course.findViewById(R.id.count)).getText().toString());
        assertEquals("1v1", ((TextView) course.findViewById(R.id.population)).getText().toString());
        // Emma's rating of 4 sets the star bar exactly, so the delta is zero.
        assertEquals(4f, ((RatingBar) results.getChildAt(0).findViewById(R.id.star)).getRating(), 0f);

        results.getChildAt(0).findViewById(R.id.item).performClick();
        Intent teacher = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherDetailsActivity.class.getName(), teacher.getComponent().getClassName());
        // Emma's row opens her details with id 20007.
        assertEquals("20007", teacher.getStringExtra("teacherId"));
        course.findViewById(R.id.item).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The course row opens course details with the course id 3 as Id.
        assertEquals("3", details.getStringExtra("Id"));
    }

    @Test
    public void aTeacherWithoutAColorShowsNoBorderAfterOneWithIt() {
        // The first search binds 王老师, who has a border color, and the second binds 李老师, who has
        // none. The drawn avatar must then show no border stroke.
        RecyclerView results = main.findViewById(R.id.search_recycler);
        ((EditText) main.findViewById(R.id.keyword)).setText("王");
        main.findViewById(R.id.search).performClick();
        StandIn.until(() -> texts(results, R.id.name).equals(Arrays.asList("王老师")));
        ((EditText) main.findViewById(R.id.keyword)).setText("李");
        main.findViewById(R.id.search).performClick();
        StandIn.until(() -> texts(results, R.id.name).equals(Arrays.asList("李老师")));
        // A canvas over a 100 by 100 bitmap records the draw calls for the shadow to inspect.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        results.getChildAt(0).findViewById(R.id.img).draw(canvas);
        // CircleImageView clips with a path and uses drawCircle only for its border, so a drawn
        // circle can only be a border left over from the earlier binding.
        assertFalse(shadowOf(canvas).hasDrawnCircle());
    }

    @Test
    public void aSearchThatFindsNothingListsNoneAndAnEmptyOneGoesBackHome() {
        ((EditText) main.findViewById(R.id.keyword)).setText("天文");
        main.findViewById(R.id.search).performClick();
        RecyclerView results = main.findViewById(R.id.search_recycler);
        StandIn.until(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(0, results.getAdapter().getItemCount());

        ((EditText) main.findViewById(R.id.keyword)).setText("");
        main.findViewById(R.id.search).performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_content).getVisibility());
    }

    /** Waits until the loading dialog closes, then lets the answer reach the screen. */
    private static void settle() {
        StandIn.until(() -> {
            // ShadowDialog keeps the latest dialog shown; null means none has been shown yet, so
            // the wait goes on.
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading != null && !loading.isShowing();
        });
        // One more idle runs what the dialog's closing posted, so the answer reaches the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of view id in the list's rows, in order, after laying the rows out. */
    private static List<String> texts(RecyclerView list, int id) {
        // A 1080 by 5000 pixel layout lets RecyclerView create every row that fits; rows past 5000
        // pixels would be left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without the id view are skipped, so in a mixed list each id picks out one kind
            // of row.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
