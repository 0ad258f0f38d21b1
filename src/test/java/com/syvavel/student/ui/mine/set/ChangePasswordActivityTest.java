/*
 * Tests ChangePasswordActivity, either reached from MySettingActivity's change_password or built
 * directly. Fields are filled through fill, which puts the old password into the view with id
 * username. Field checks are answered at once by toast. The old-password check and the session
 * check are answered after a request, so those asserts wait with until. The last test shows a
 * "-102" answer finishing the activity, opening LoginActivity and emptying the user preferences,
 * with the password unchanged.
 */
package com.syvavel.student.ui.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.State;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private JsonObject user;
    private ChangePasswordActivity change;

    @Before
    public void setUp() {
        StandIn.fresh();
        user = StandIn.loginAs("10001");
    }

    @Test
    public void changesThePasswordFromSettings() {
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(setting, R.id.change_password);
        // Built from the intent MySettingActivity started, so the activity opens exactly as it
        // does from settings.
        change = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        fill("123456", "654321", "654321");
        click(change, R.id.confirm);
        StandIn.until(() -> "密码已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", State.s(user, "password"));
    }

    @Test
    public void checksTheFieldsAndTheServerChecksTheOldPassword() {
        change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill("", "654321", "654321");
        click(change, R.id.confirm);
        // An empty old password is refused with the username message, because the old password
        // sits in R.id.username.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        fill("123456", "654321", "654320");
        click(change, R.id.confirm);
        // The confirmation differs in its last digit and is refused at once, with no waiting.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        fill("111111", "654321", "654321");
        click(change, R.id.confirm);
        // Only the server holds the stored password 123456, so a wrong old password is reported
        // once the request returns.
        StandIn.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", State.s(user, "password"));
    }

    /** A call answered "-102" (here a stale token in the store) clears the store and returns to login. */
    @Test
    public void aStaleTokenForcesALoginAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // Puts stale under token in the user preferences, so the next call is answered "-102".
        new SharedPreferencesUtils(context).put("user", "token", "stale");
        change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        fill("123456", "654321", "654321");
        click(change, R.id.confirm);

        StandIn.until(change::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // An empty getAll shows that every key in user was removed, not only the token.
        assertTrue(context.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals("123456", State.s(user, "password"));
    }

    private void fill(String oldPassword, String password, String confirm) {
        ((TextView) change.findViewById(R.id.username)).setText(oldPassword);
        ((TextView) change.findViewById(R.id.password)).setText(password);
        ((TextView) change.findViewById(R.id.confirm_password)).setText(confirm);
    }
}
