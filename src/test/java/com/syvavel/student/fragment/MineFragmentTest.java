/*
 * Checks the "mine" tab of MainActivity for user 10001. The first test checks the shown name, that
 * each settings row starts its own activity, and that each info row opens WebActivity with the
 * matching title and HttpConfig URL. The second test changes the user object that StandIn.loginAs
 * returned and expects the tab to show the new name. It expects this both after the activity is
 * paused and resumed, and after the tab is left and shown again.
 */
package com.syvavel.student.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.net.config.HttpConfig;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.ui.mine.MyAttentionActivity;
import com.syvavel.student.ui.mine.MyCourseActivity;
import com.syvavel.student.ui.mine.account.PaymentDetailsActivity;
import com.syvavel.student.ui.mine.account.RechargeActivity;
import com.syvavel.student.ui.mine.order.MyAppointmentActivity;
import com.syvavel.student.ui.mine.person.PerfectActivity;
import com.syvavel.student.ui.mine.set.WebActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Before
    public void setUp() {
        StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreensAndPages() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        StandIn.until(() -> mine(main) != null && mine(main).getView() != null);
        View tab = mine(main).getView();
        // The name is filled in from a reply, so the test waits for it rather than reading it at
        // once.
        StandIn.until(() -> "小明".contentEquals(((TextView) tab.findViewById(R.id.name)).getText()));

        // The two arrays are parallel, so row i must start screens[i]. getNextStartedActivity
        // consumes each intent, so every iteration sees only the intent from its own click.
        int[] rows = {R.id.perfect, R.id.my_attention, R.id.my_course, R.id.my_appointment, R.id.payment_details, R.id.recharge};
        Class<?>[] screens = {PerfectActivity.class, MyAttentionActivity.class, MyCourseActivity.class, MyAppointmentActivity.class,
                PaymentDetailsActivity.class, RechargeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        int[] pages = {R.id.about_us, R.id.common_problems, R.id.feedback};
        String[] urls = {HttpConfig.ABOUT_US, HttpConfig.COMMON_PROBLEMS, HttpConfig.FEEDBACK};
        String[] texts = {"关于我们", "常见问题", "意见反馈"};
        for (int i = 0; i < pages.length; i++) {
            tab.findViewById(pages[i]).performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            // WebActivity is built from the intent that was actually started, so its title and URL
            // can only come from that intent's extras.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
            assertEquals(texts[i], ((TextView) web.findViewById(R.id.title)).getText().toString());
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
            // Each configured URL is opened, and its body, read as UTF-8, must contain the same
            // text as the page title.
            try (InputStream page = new URL(urls[i]).openStream()) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(texts[i]));
            }
        }
    }

    @Test
    public void aNameChangedElsewhereShowsWhenTheTabComesBack() {
        // The returned JsonObject is changed later in this test. The name shown afterwards follows
        // those changes, so the app asks for the user again rather than keeping the first reply.
        JsonObject user = StandIn.loginAs("10001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.mine).performClick();
        StandIn.until(() -> mine(main) != null && mine(main).getView() != null);
        TextView name = mine(main).getView().findViewById(R.id.name);
        StandIn.until(() -> "小明".contentEquals(name.getText()));

        user.addProperty("username", "小明明");
        // A pause and resume alone must be enough to refresh the name.
        controller.pause().resume();
        StandIn.until(() -> "小明明".contentEquals(name.getText()));

        user.addProperty("username", "明明");
        main.findViewById(R.id.home).performClick();
        // Lets the switch to the home tab finish before the mine tab is shown again, so the return
        // goes through a real hide and show.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine).performClick();
        StandIn.until(() -> "明明".contentEquals(name.getText()));
    }

    /**
     * Returns null until a MineFragment has been added.
     */
    private static MineFragment mine(MainActivity main) {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        return null;
    }
}
