/*
 * Checks login: the app's launch intent opens LoginActivity, and a good mobile and password finish
 * it and start MainActivity on the home tab. That login must store the token from the server's
 * "users" row and use the uid 10001 for the push alias and the IM account. Empty fields are
 * refused in order, account before password, and a wrong password keeps the screen open with
 * nothing stored. A login stored beforehand through StandIn.loginAs makes LoginActivity finish at
 * once.
 */
package com.syvavel.student.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.fragment.HomeFragment;
import com.syvavel.student.ui.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    @Test
    public void launcherLogsInAndShowsTheHomeTab() {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent checks that LoginActivity is what the
        // manifest launches.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        ((EditText) login.findViewById(R.id.account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);
        // Login is asynchronous; the activity finishes only after the server has answered.
        StandIn.until(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the intent that login started, so any extras it carries are
        // used too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        // the store holds the server's token, the push alias and the IM account are the uid
        assertEquals(State.s(server.state.row("users", "uid", "10001"), "token"), main.getString("token"));
        // The push alias is read from the "jpush" shared preferences under the key "alias".
        assertEquals("10001", context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals("10001", NimUIKit.getAccount());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStayOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login);
        // With both fields empty only the account message appears, so the account is checked
        // first.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.account)).setText("13800000001");
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.password)).setText("654321");
        click(login, R.id.login);
        // A password that the server refuses comes back as the "账号或密码错误" toast, which arrives
        // asynchronously, hence the polling.
        StandIn.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // isEmpty("userId") being true shows that the failed login stored no user id.
        assertTrue(login.isEmpty("userId"));
    }

    @Test
    public void aStoredLoginGoesStraightToTheMainScreen() {
        // With a login already stored, LoginActivity finishes during setup() and starts
        // MainActivity without any input.
        StandIn.loginAs("10001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
