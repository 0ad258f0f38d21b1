/*
 * One Robolectric test for the ledger screen. It adds three expense rows for user 10001, waits for
 * a first page of four rows, loads a second page, and then lays the list out tall enough to check
 * both the first row and the fifth row.
 */
package com.syvavel.student.ui.mine.account;

import static org.junit.Assert.assertEquals;
import static com.syvavel.student.StandIn.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void ledgerShowsExpensesAndIncomePageByPage() {
        // These three rows join the rows already in the ledger. The counts below expect five rows
        // in all, four of them on the first page.
        for (int i = 1; i <= 3; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", "10001");
            row.addProperty("title", "购买回放" + i);
            // The time rises with i, so 购买回放3 is the latest entry, and it is expected as the first
            // row.
            row.addProperty("time", "2026-12-0" + (2 + i) + " 10:00");
            row.addProperty("money", "5.00");
            // A row of type 0 is expected to show its money with a minus sign, as -5.00.
            row.addProperty("type", "0");
            server.state.insert("ledger", row);
        }
        PaymentDetailsActivity details = Robolectric.buildActivity(PaymentDetailsActivity.class).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 4);
        ((SmartRefreshLayout) details.findViewById(R.id.refresh)).autoLoadMore();
        StandIn.until(() -> list.getAdapter().getItemCount() == 5);

        // A 3000 px height is used here rather than 1920 so that getChildAt(4) has a view to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        assertEquals("购买回放3", text(list.getChildAt(0), R.id.title));
        assertEquals("-5.00", text(list.getChildAt(0), R.id.money));
        // The fifth row is a seed entry, and its amount is expected with a plus sign, as +600.00.
        assertEquals("充值", text(list.getChildAt(4), R.id.title));
        assertEquals("+600.00", text(list.getChildAt(4), R.id.money));
    }
}
