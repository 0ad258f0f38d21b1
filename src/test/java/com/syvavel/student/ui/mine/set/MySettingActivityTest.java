/*
 * Tests MySettingActivity's cache size display, cache clearing and sign-out. setUp logs in user
 * 10001 and sets a JPush alias so the sign-out can be seen removing it. The test writes a 3 KB
 * file into the cache directory before opening the screen, since the size is already shown right
 * after setup.
 */
package com.syvavel.student.ui.mine.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;

import android.content.Context;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.login.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.fresh();
        StandIn.loginAs("10001");
        // The alias 10001 is what exit must clear, and the sequence number 10086 has no effect on
        // that.
        JPushInterface.setAlias(context, 10086, "10001");
    }

    @Test
    public void showsAndClearsTheCacheThenLogsOut() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "picture"))) {
            // 3 × 1024 bytes is shown as 3.00KB, and the cleared cache is shown as 0K.
            out.write(new byte[3 * 1024]);
        }
        MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        TextView cache = setting.findViewById(R.id.cache);
        assertEquals("3.00KB", cache.getText().toString());
        click(setting, R.id.clear_cache);
        assertEquals("0K", cache.getText().toString());

        click(setting, R.id.exit);
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The whole user preferences file is emptied, and the JPush alias is removed as well.
        assertTrue(context.getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }
}
