/*
 * Sends push-service broadcasts to the app and checks what its receivers do. An opened
 * notification must start AudienceActivity with the stream URL and room id from the JSON extra.
 * Logging in must store the user id as the push alias, and other actions must start nothing and
 * only write logs. Logging out from settings must return to login and clear the stored alias.
 */
package com.syvavel.student.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.ui.mine.set.MySettingActivity;
import com.syvavel.student.ui.netease.entertainment.activity.AudienceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void openingALiveNotificationOpensTheRoom() {
        // Only url and roomId are asserted on the started intent. The population field goes in the
        // payload but is never checked.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"population\":\"0\",\"url\":\"rtmp://live.example/101\",\"roomId\":\"50101\"}");
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(AudienceActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("rtmp://live.example/101", room.getStringExtra("url"));
        assertEquals("50101", room.getStringExtra("roomId"));
    }

    @Test
    public void aliasIsTheLoggedInUserAndOtherPushesAreOnlyLogged() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        StandIn.until(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The alias is read from the "jpush" preferences, so the login flow itself must store uid
        // 10001 there.
        assertEquals("10001", app.getSharedPreferences("jpush", 0).getString("alias", null));

        push("cn.jpush.android.intent.REGISTRATION", null);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", null);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", null);
        push("cn.jpush.android.intent.RECEIVE_MESSAGE", null);
        // None of the four actions may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Three of the four actions must log under tag "22222", and the first entry under "LOG"
        // must read "111".
        assertEquals(3, ShadowLog.getLogsForTag("22222").size());
        assertEquals("111", ShadowLog.getLogsForTag("LOG").get(0).msg);

        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.exit).performClick();
        StandIn.until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Exiting must clear the stored alias as well as reopening LoginActivity.
        assertNull(app.getSharedPreferences("jpush", 0).getString("alias", null));
    }

    /** A broadcast as the push service sends it to the app's receivers. */
    private void push(String action, String extra) {
        // setPackage limits delivery to this app's own receivers. The extra carries the JSON
        // payload, or null for actions that need none.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // Runs the receivers dispatched to the main looper, so the assertions see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
