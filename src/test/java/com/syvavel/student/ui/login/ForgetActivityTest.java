/*
 * Checks the forgotten-password flow: fill the mobile number, request a code, read the code the
 * server recorded for that number, then set and confirm a new password. ForgetActivity is built
 * afresh in setUp, and fill and sentCode help every test. Local checks (empty mobile, passwords
 * that differ) answer with a toast before any request, and a wrong code is refused by the server
 * while the stored password stays as it was.
 */
package com.syvavel.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class ForgetActivityTest {
    private StandInServer server;
    private ForgetActivity forget;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        // Each test starts with its own ForgetActivity built on a fresh server state.
        forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
    }

    @Test
    public void resetsThePasswordWithTheTextedCode() {
        fill(R.id.mobile, "13800000001");
        click(forget, R.id.get_code);
        // The code request is asynchronous; the "验证码已发送" toast shows that the server has recorded
        // a code for the number.
        StandIn.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        fill(R.id.et_code, sentCode("13800000001"));
        fill(R.id.password, "654321");
        fill(R.id.confirm_password, "654321");
        click(forget, R.id.commit);

        StandIn.until(forget::isFinishing);
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        // The new password reaches the server's "users" row for the mobile, not only the screen.
        assertEquals("654321", State.s(server.state.row("users", "mobile", "13800000001"), "password"));
    }

    @Test
    public void checksTheFieldsAndTheCodeBeforeSending() {
        // With the mobile empty, requesting a code is refused at once with the "请输入手机号" toast.
        click(forget, R.id.get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(R.id.mobile, "13800000001");
        fill(R.id.password, "654321");
        // 654321 and 654320 differ, so commit must stop with "两次密码不一致" before anything is sent.
        fill(R.id.confirm_password, "654320");
        click(forget, R.id.commit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        fill(R.id.confirm_password, "654321");
        click(forget, R.id.get_code);
        StandIn.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Any code other than the sent one is wrong: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        fill(R.id.et_code, sentCode("13800000001").equals("000000") ? "111111" : "000000");
        click(forget, R.id.commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
        // After the refused reset the stored password is still 123456, the value the test expects
        // before any change.
        assertEquals("123456", State.s(server.state.row("users", "mobile", "13800000001"), "password"));
    }

    private void fill(int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    /** The code the server texted last to mobile, as the user reads it. */
    private String sentCode(String mobile) {
        // The last row is taken because each code request can add one, and the test expects the
        // newest one to be valid.
        List<JsonObject> sent = server.state.rows("codes", "mobile", mobile);
        return State.s(sent.get(sent.size() - 1), "code");
    }
}
