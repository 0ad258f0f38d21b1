/*
 * Checks registration by mobile: setUp reaches MobileRegActivity through the login screen's
 * register button and fills the mobile, name and password, so each test only deals with the code.
 * A good code should finish the screen, create a "users" row holding the name and password, and
 * let PerfectActivity show the new profile; an empty code is refused locally and a wrong one by
 * the server, with no user created.
 */
package com.syvavel.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;
import static com.syvavel.student.StandIn.text;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.mine.person.PerfectActivity;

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
public class MobileRegActivityTest {
    /**
     * The test expects no user with this mobile before registration, as the assertNull in the
     * second test shows.
     */
    private static final String MOBILE = "13700000009";
    private StandInServer server;
    private MobileRegActivity reg;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.reg);
        // MobileRegActivity is built from the intent the register click recorded, the way the user
        // would reach it.
        reg = Robolectric.buildActivity(MobileRegActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        fill(R.id.mobile, MOBILE);
        fill(R.id.name, "小华");
        fill(R.id.password, "abc123");
    }

    @Test
    public void registersWithTheTextedCode() {
        click(reg, R.id.get_code);
        StandIn.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        fill(R.id.et_code, sentCode());
        click(reg, R.id.commit);

        StandIn.until(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.state.row("users", "mobile", MOBILE);
        assertEquals("小华", State.s(user, "username"));
        assertEquals("abc123", State.s(user, "password"));

        // Logging in with the uid of the newly created row lets PerfectActivity load that new
        // user's profile.
        StandIn.loginAs(State.s(user, "uid"));
        PerfectActivity profile = Robolectric.buildActivity(PerfectActivity.class).setup().get();
        StandIn.until(() -> text(profile, R.id.username).equals("小华"));
        // The test expects a new user's birthday to show as 2000-01-01, although registration
        // never asked for one.
        assertEquals("2000-01-01", text(profile, R.id.birthday));
    }

    @Test
    public void anEmptyCodeIsRefusedAndAWrongOneIsAnsweredByTheServer() {
        // With the code field empty, commit is refused before any request is made.
        click(reg, R.id.commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(reg, R.id.get_code);
        StandIn.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is always different from the one sent: 111111 if the server sent 000000,
        // otherwise 000000.
        fill(R.id.et_code, sentCode().equals("000000") ? "111111" : "000000");
        click(reg, R.id.commit);
        StandIn.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        // A refused code must not create any "users" row for the mobile.
        assertNull(server.state.row("users", "mobile", MOBILE));
    }

    private void fill(int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    private String sentCode() {
        // The newest code row for the mobile is taken, as later requests can add more.
        List<JsonObject> sent = server.state.rows("codes", "mobile", MOBILE);
        return State.s(sent.get(sent.size() - 1), "code");
    }
}
