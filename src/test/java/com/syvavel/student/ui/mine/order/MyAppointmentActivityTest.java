/*
 * Drives MyAppointmentActivity under Robolectric against the server that StandIn.fresh returns,
 * logged in as user 10001. Each test gets the resumed AppointmentFragment for type "0" through tab
 * and waits on its adapter's item count. It then reads rows laid out by row and their TextViews
 * through text. A drop or a refresh is checked both on screen and in the appointments, slots and
 * users tables of server.state.
 */
package com.syvavel.student.ui.mine.order;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
public class MyAppointmentActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void allAppointmentsAreListedAndAClassIsDropped() {
        MyAppointmentActivity appointments = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        AppointmentFragment all = tab(appointments, "0");
        // The first page holds four rows and only the load-more below brings a fifth, so waiting
        // for 4 and then 5 checks the paging.
        StandIn.until(() -> all.recycler.getAdapter().getItemCount() == 4);
        // Starts the refresh layout's load-more, which asks for the next page and appends it to
        // the same adapter.
        all.refresh.autoLoadMore();
        StandIn.until(() -> all.recycler.getAdapter().getItemCount() == 5);

        View first = row(all.recycler, 0);
        assertEquals("王老师", text(first, R.id.title));
        assertEquals("待授课", text(first, R.id.state));
        assertEquals("耐心", text(first, R.id.label_one));
        // Row 4 is the row the second page brought in.
        assertEquals("已评价", text(row(all.recycler, 4), R.id.state));
        // On a row still to be taught, the function button drops the class; the third test shows
        // its label is 退课. The drop is only signalled by the toast, so the test waits for it
        // before reading server.state.
        first.findViewById(R.id.function).performClick();
        StandIn.until(() -> "退课成功".equals(ShadowToast.getTextOfLatestToast()));
        // A drop sets the appointment's type to "3", which the third test shows as 已退课, and sets
        // the status of the slot with id 1 to "1".
        assertEquals("3", State.s(server.state.row("appointments", "id", "1"), "type"));
        assertEquals("1", State.s(server.state.row("slots", "id", "1"), "status"));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() {
        MyAppointmentActivity appointments = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        AppointmentFragment all = tab(appointments, "0");
        StandIn.until(() -> all.recycler.getAdapter().getItemCount() == 4);
        // loadMoreAfterAFailure is given the request name getMySubscribe. The count then reaching
        // 5, rather than staying at 4 or going to 6, shows the failed page was asked for once more
        // and not skipped.
        StandIn.loadMoreAfterAFailure(all.refresh, "getMySubscribe");
        StandIn.until(() -> all.recycler.getAdapter().getItemCount() == 5);
    }

    @Test
    public void aRowShownAgainInAnotherRowsPlaceKeepsNoButtonOrTagsOfThatRow() {
        MyAppointmentActivity appointments = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        AppointmentFragment all = tab(appointments, "0");
        StandIn.until(() -> all.recycler.getAdapter().getItemCount() == 4);
        assertEquals("退课", text(row(all.recycler, 0), R.id.function));
        // The data changes under rows that are already bound. Row 0 goes from droppable to
        // dropped, so its button must hide. User 20001 gains a tag, so label_three must show. User
        // 20002 loses its first tag, so row 1's label must hide.
        server.state.row("appointments", "id", "1").addProperty("type", "3");
        server.state.row("users", "uid", "20001").getAsJsonArray("tally").add("严格");
        server.state.row("users", "uid", "20002").getAsJsonArray("tally").remove(0);
        // Reloads the first page into the same adapter, so the row views bound before are bound
        // again with the new data.
        all.refresh.autoRefresh();
        StandIn.until(() -> "已退课".equals(text(row(all.recycler, 0), R.id.state)));
        assertEquals(View.GONE, row(all.recycler, 0).findViewById(R.id.function).getVisibility());
        assertEquals("严格", text(row(all.recycler, 0), R.id.label_three));
        assertEquals(View.VISIBLE, row(all.recycler, 0).findViewById(R.id.label_three).getVisibility());
        assertEquals(View.GONE, row(all.recycler, 1).findViewById(R.id.label).getVisibility());
    }

    /** The pager's page of the given type, once its list is bound. */
    static AppointmentFragment tab(MyAppointmentActivity activity, String type) {
        // A one-element array, because the lambda can only assign through an effectively final
        // reference.
        AppointmentFragment[] found = new AppointmentFragment[1];
        StandIn.until(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Requiring isResumed skips a matching fragment that is added but not yet resumed,
                // whose list may not be bound yet.
                if (fragment instanceof AppointmentFragment && type.equals(fragment.getArguments().getString("type")) && fragment.isResumed()) {
                    found[0] = (AppointmentFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 3000 px makes the list attach views for the
        // rows that fit, so getChildAt can find them. position counts attached children, so it
        // matches the adapter position only while the list is at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list.getChildAt(position);
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
