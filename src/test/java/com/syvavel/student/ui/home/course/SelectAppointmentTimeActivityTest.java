/*
 * Checks booking on SelectAppointmentTimeActivity for sign-up 3. A free slot of the first day is
 * booked after a confirm dialog, and a booked slot is refused with a toast. open() builds the
 * screen with the zhibo_id, uid and courseId extras and waits for two day rows. slot() then waits
 * for the first day's nested time grid to reach three children and returns one of them. Results
 * are read back from the server's slots, signups and appointments tables, so the assertions check
 * what the screen sent, not only what it shows.
 */
package com.syvavel.student.ui.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class SelectAppointmentTimeActivityTest {
    /**
     * Kept from StandIn.fresh() so the tests can read the tables that the screen's requests
     * changed.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    /** Opens the screen for sign-up 3 (lesson 2 of teacher 20002), as buying a course and a sign-up's 前往预约 do, and waits for both days. */
    private SelectAppointmentTimeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppointmentTimeActivity.class)
                .putExtra("zhibo_id", "2").putExtra("uid", "20002").putExtra("courseId", "3");
        SelectAppointmentTimeActivity activity = Robolectric.buildActivity(SelectAppointmentTimeActivity.class, intent).setup().get();
        RecyclerView days = activity.findViewById(R.id.recycler);
        // The days arrive from a request, so the test polls until both are bound instead of
        // asserting at once.
        StandIn.until(() -> days.getChildCount() == 2);
        return activity;
    }

    /** The slot of the first day (12月21日 周一) at the given position of its grid. */
    private static View slot(SelectAppointmentTimeActivity activity, int position) {
        RecyclerView days = activity.findViewById(R.id.recycler);
        // Guards the slot positions below, which hold only for this day.
        assertEquals("12月21日 周一", ((TextView) days.getChildAt(0).findViewById(R.id.week)).getText().toString());
        RecyclerView times = days.getChildAt(0).findViewById(R.id.time_recycler);
        // The inner grid fills on its own, after the outer row, so it gets its own wait.
        StandIn.until(() -> times.getChildCount() == 3);
        return times.getChildAt(position);
    }

    private static void confirm() {
        // Presses the positive button of the most recent AlertDialog. It must follow a click that
        // shows that dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void booksAFreeSlotForTheSignUp() {
        SelectAppointmentTimeActivity activity = open();
        View free = slot(activity, 1);
        // Position 1 is the free 14:00 slot, so its is_appointment marker is GONE. Position 0 is
        // booked and shows the marker.
        assertEquals("14:00", ((TextView) free.findViewById(R.id.time)).getText().toString());
        assertEquals(View.GONE, free.findViewById(R.id.is_appointment).getVisibility());
        free.findViewById(R.id.item).performClick();
        confirm();
        // The screen finishing marks the booking as done, so the state checks come after it.
        StandIn.until(activity::isFinishing);

        // Slot 8 gets status "0". Sign-up 3 gets the day and time text, and the new appointment
        // row is found by that same text.
        assertEquals("0", State.s(server.state.row("slots", "id", "8"), "status"));
        assertEquals("12月21日 周一 14:00", State.s(server.state.row("signups", "id", "3"), "time"));
        JsonObject appointment = server.state.row("appointments", "time", "12月21日 周一 14:00");
        assertEquals("2", State.s(appointment, "zhibo_id"));
        assertEquals("20002", State.s(appointment, "teacher"));
        assertEquals("1", State.s(appointment, "type"));
    }

    @Test
    public void aBookedSlotIsRefused() {
        SelectAppointmentTimeActivity activity = open();
        View booked = slot(activity, 0);
        // The booked marker is visible, and tapping this slot must not book it.
        assertEquals(View.VISIBLE, booked.findViewById(R.id.is_appointment).getVisibility());
        booked.findViewById(R.id.item).performClick();
        StandIn.until(() -> "该时间已被预约".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        // The refused tap leaves the screen open and sign-up 3's time still empty.
        assertEquals("", State.s(server.state.row("signups", "id", "3"), "time"));
    }
}
