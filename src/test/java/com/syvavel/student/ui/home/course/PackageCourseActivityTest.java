/*
 * Drives the home screen's package-course entry into PackageCourseActivity. It checks the course
 * list before and after the isForeign toggle, then checks that tapping a row starts
 * CourseDetailsActivity with the course's Id. The intent captured from the home screen is what
 * builds the course screen, so the test uses the same extras the home screen sends. titles()
 * forces a layout pass so the RecyclerView has bound children to read, and StandIn.until polls
 * until the expected row count appears.
 */
package com.syvavel.student.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PackageCourseActivityTest {
    @Before
    public void setUp() {
        StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void homeOpensTheForeignTeachersCoursesAndTheToggleListsAll() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.package_course).performClick();
        // Under Robolectric the click only records the started intent. getNextStartedActivity
        // takes it from the shadow so the test can start the target screen itself.
        Intent start = shadowOf(home.get()).getNextStartedActivity();
        // Idling the main looper lets work posted by the click run before the home activity is
        // paused, stopped and destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop().destroy();
        assertEquals(PackageCourseActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<PackageCourseActivity> controller = Robolectric.buildActivity(PackageCourseActivity.class, start).setup();
        PackageCourseActivity activity = controller.get();
        RecyclerView courses = activity.findViewById(R.id.recycler);

        // Three rows before the toggle. After it there are four, with two Chinese-titled courses
        // ahead of the two English ones that were already listed.
        StandIn.until(() -> titles(courses).size() == 3);
        assertEquals(Arrays.asList("Native Speaking", "IELTS Writing", "Français pour débutants"), titles(courses));

        activity.findViewById(R.id.isForeign).performClick();
        StandIn.until(() -> titles(courses).size() == 4);
        assertEquals(Arrays.asList("英语口语入门", "英语语法精讲", "Native Speaking", "IELTS Writing"), titles(courses));
        // Child 1 of the toggled list is the second row, and its intent must carry Id "2".
        courses.getChildAt(1).findViewById(R.id.item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("Id"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /** The course titles in the list's rows, in order, after laying the rows out. */
    private static List<String> titles(RecyclerView list) {
        // A RecyclerView has no children until it is measured and laid out. Only rows that fit the
        // exact 1080 by 5000 area become children, so a list taller than that would be cut short
        // here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
