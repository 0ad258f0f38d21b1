/*
 * Tests how ChangePhoneActivity rebinds the logged-in user's mobile. fill types into the
 * activity's fields, and sendCode taps send_code and waits for the 验证码已发送 toast. sentCode reads
 * the newest code stored for MOBILE in the codes table of server.state. One test checks that the
 * user's mobile becomes MOBILE, and the other that a missing field or a wrong code is refused by
 * toast with the mobile left as it was.
 */
package com.syvavel.student.ui.mine.person;

import static org.junit.Assert.assertEquals;
import static com.syvavel.student.StandIn.click;

import android.widget.TextView;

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
public class ChangePhoneActivityTest {
    private static final String MOBILE = "13700000009";
    private StandInServer server;
    private JsonObject user;
    private ChangePhoneActivity change;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        user = StandIn.loginAs("10001");
        change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
    }

    @Test
    public void bindsTheNewMobileWithTheTextedCode() {
        fill(R.id.phone, MOBILE);
        sendCode();
        fill(R.id.code, sentCode());
        click(change, R.id.confirm);
        StandIn.until(() -> "手机号已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MOBILE, State.s(user, "mobile"));
    }

    @Test
    public void checksTheFieldsAndTheCodeBeforeSending() {
        click(change, R.id.confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(R.id.phone, MOBILE);
        click(change, R.id.confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        sendCode();
        // Always differs from the sent code: 000000, or 111111 if 000000 was the code sent.
        fill(R.id.code, sentCode().equals("000000") ? "111111" : "000000");
        click(change, R.id.confirm);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The mobile user 10001 starts with stays unchanged after every refusal.
        assertEquals("13800000001", State.s(user, "mobile"));
    }

    private void fill(int id, String text) {
        ((TextView) change.findViewById(id)).setText(text);
    }

    private void sendCode() {
        click(change, R.id.send_code);
        StandIn.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private String sentCode() {
        List<JsonObject> sent = server.state.rows("codes", "mobile", MOBILE);
        // Takes the last code stored for MOBILE, so after several sends the latest one is used. It
        // throws if no code was stored.
        return State.s(sent.get(sent.size() - 1), "code");
    }
}
