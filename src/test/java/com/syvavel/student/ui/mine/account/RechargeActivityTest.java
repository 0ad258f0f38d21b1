/*
 * Robolectric tests for the recharge screen of user 10001. One test types an amount, presses
 * recharge once with the default choice and once after zfb_select, and then reads the rows in the
 * server's recharges table. It checks that each order has its own paymode, that no order is marked
 * paid and that the balance is unchanged. The other test checks that an empty amount creates no
 * order at all.
 */
package com.syvavel.student.ui.mine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syvavel.student.StandIn.click;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void rechargeByWeixinOrAlipayIsLeftUnpaid() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.money)).setText("50");
        // No payment choice is made before this click, so the first order is expected with paymode
        // 1.
        click(recharge, R.id.recharge);
        // Waiting for the first order before switching the choice keeps the two orders separate
        // and in a known order.
        StandIn.until(() -> orders().size() == 1);
        click(recharge, R.id.zfb_select);
        click(recharge, R.id.recharge);
        // The second attempt ends with the 支付失败 toast, and that toast is awaited before the orders
        // are read.
        StandIn.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("1", State.s(orders().get(0), "paymode"));
        assertEquals("2", State.s(orders().get(1), "paymode"));
        for (JsonObject order : orders()) {
            assertEquals("50.00", State.s(order, "money"));
            assertEquals("0", State.s(order, "paid"));
        }
        // The balance keeps its starting value of 500.00, since neither order was paid.
        assertEquals("500.00", State.s(server.state.row("users", "uid", "10001"), "balance"));
    }

    @Test
    public void emptyAmountIsRefused() {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The money field is left untouched. The refusal toast is asserted at once, without
        // waiting, and no recharge row may exist afterwards.
        click(recharge, R.id.recharge);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    private List<JsonObject> orders() {
        return server.state.rows("recharges", "uid", "10001");
    }
}
