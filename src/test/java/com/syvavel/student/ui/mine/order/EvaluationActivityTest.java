/*
 * Robolectric tests for rating a teacher after an appointment. openFromPendingTab reaches
 * EvaluationActivity through the row button of the single appointment in MyAppointmentActivity's
 * tab 4. submit presses the send view and drains the main looper. The tests then read the server's
 * appointments and ratings tables and follow the rating through to the evaluation details screen.
 * The tab, row and text helpers come from MyAppointmentActivityTest.
 */
package com.syvavel.student.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void teacherIsRatedAndTheRatingIsShown() {
        EvaluationActivity evaluation = openFromPendingTab();
        ((EditText) evaluation.findViewById(R.id.content)).setText("很耐心");
        ((RatingBar) evaluation.findViewById(R.id.service_attitude_star)).setRating(4.5f);
        ((RatingBar) evaluation.findViewById(R.id.professional_level_star)).setRating(5f);
        ((RatingBar) evaluation.findViewById(R.id.effective_help_star)).setRating(4f);
        // Sends the form with text and three star ratings set, so validation passes and the rating
        // request is made.
        submit(evaluation);
        // A successful submit starts MyAppointmentActivity on tab 4 with the currentId extra.
        Intent next = shadowOf(evaluation).getNextStartedActivity();
        assertEquals(MyAppointmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("currentId"));
        // Once the appointment is rated, its type changes from 4 to 5, which moves it from tab 4
        // to tab 5.
        StandIn.until(() -> State.s(server.state.row("appointments", "id", "4"), "type").equals("5"));
        JsonObject rating = server.state.row("ratings", "appointment", "4");
        // The service score of 9.0 is twice the 4.5 stars set above.
        assertEquals("9.0分", State.s(rating, "serve"));

        MyAppointmentActivity rated = Robolectric.buildActivity(MyAppointmentActivity.class,
                new Intent().putExtra("currentId", "5")).setup().get();
        AppointmentFragment done = MyAppointmentActivityTest.tab(rated, "5");
        // Tab 5 then holds two rows, and the rated appointment is expected at index 0.
        StandIn.until(() -> done.recycler.getAdapter().getItemCount() == 2);
        // On a rated row the same function button opens the teacher's evaluations, keyed by
        // teacherId 20006.
        MyAppointmentActivityTest.row(done.recycler, 0).findViewById(R.id.function).performClick();
        Intent shown = shadowOf(rated).getNextStartedActivity();
        assertEquals("20006", shown.getStringExtra("teacherId"));
        // Robolectric does not launch started activities, so the details screen is built by hand
        // from the intent that was captured.
        EvaluationDetailsActivity details = Robolectric.buildActivity(EvaluationDetailsActivity.class, shown).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("很耐心", MyAppointmentActivityTest.text(MyAppointmentActivityTest.row(list, 0), R.id.content));
        // contains is used rather than equals, because the score view holds more than the service
        // score.
        assertTrue(MyAppointmentActivityTest.text(MyAppointmentActivityTest.row(list, 0), R.id.score).contains("服务态度 9.0分"));
    }

    @Test
    public void anEmptyOrFailedRatingKeepsTheFormOpen() {
        EvaluationActivity evaluation = openFromPendingTab();
        // With empty content the submit is refused with a toast, and the screen does not move on.
        submit(evaluation);
        assertTrue(ShadowToast.showedToast("请输入评价内容"));
        ((EditText) evaluation.findViewById(R.id.content)).setText("很耐心");
        // The content is valid now, so only the rating request itself fails.
        server.failNext = "evaluateForTeacher";
        submit(evaluation);
        StandIn.until(() -> "网络问题".equals(ShadowToast.getTextOfLatestToast()));
        // No activity starts, the form does not finish and no ratings row exists, so the user can
        // send the form again.
        assertNull(shadowOf(evaluation).getNextStartedActivity());
        assertFalse(evaluation.isFinishing());
        assertNull(server.state.row("ratings", "appointment", "4"));
    }

    /** The 评价 button of the one appointment waiting for a rating. */
    private EvaluationActivity openFromPendingTab() {
        MyAppointmentActivity appointments = Robolectric.buildActivity(MyAppointmentActivity.class,
                new Intent().putExtra("currentId", "4")).setup().get();
        AppointmentFragment pending = MyAppointmentActivityTest.tab(appointments, "4");
        StandIn.until(() -> pending.recycler.getAdapter().getItemCount() == 1);
        MyAppointmentActivityTest.row(pending.recycler, 0).findViewById(R.id.function).performClick();
        Intent intent = shadowOf(appointments).getNextStartedActivity();
        assertEquals("4", intent.getStringExtra("Id"));
        assertEquals("20006", intent.getStringExtra("teacherId"));
        return Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
    }

    private static void submit(EvaluationActivity evaluation) {
        // R.id.txt is the send control. Idling the main looper runs the work it posts, so toasts
        // and started activities can be asserted straight after submit returns.
        evaluation.findViewById(R.id.txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
