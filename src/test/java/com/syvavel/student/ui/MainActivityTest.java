/*
 * Checks MainActivity's bottom tabs and back key for a logged-in user. Every tab must leave
 * exactly one page of R.id.content visible, including after the activity is recreated. A first
 * back press must warn with a toast, and a second must call System.exit(0). shown() idles the main
 * looper and rejects any state with other than one visible page.
 */
package com.syvavel.student.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.fragment.HomeFragment;
import com.syvavel.student.fragment.InformationFragment;
import com.syvavel.student.fragment.LiveFragment;
import com.syvavel.student.fragment.MineFragment;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() {
        StandIn.fresh();
        StandIn.loginAs("10001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachTabShowsItsPageAndHidesTheOthers() {
        assertEquals(HomeFragment.class, shown());
        // The tabs are clicked in this order, and home comes last, so the loop returns to the
        // starting page.
        int[] tabs = {R.id.information, R.id.live, R.id.message, R.id.mine, R.id.home};
        Class<?>[] pages = {InformationFragment.class, LiveFragment.class, RecentContactsFragment.class,
                MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], shown());
        }
        // Five pages in R.id.content after visiting each tab once shows that every page is added
        // once and kept, with switches done by hiding and showing them.
        assertEquals(5, main.getSupportFragmentManager().getFragments().stream().filter(page -> page.getId() == R.id.content).count());
    }

    @Test
    public void aRecreatedScreenShowsOnePageAtATime() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.live).performClick();
        // After recreation the restored pages must not leave two visible at once, and home is
        // shown again even though live was chosen before.
        main = controller.recreate().get();
        assertEquals(HomeFragment.class, shown());
        main.findViewById(R.id.live).performClick();
        assertEquals(LiveFragment.class, shown());
    }

    @Test
    public void backOnceWarnsAndBackAgainSoonEndsTheApp() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed, returning true, and only shows the warning toast.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());

        SecurityManager before = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException that carries the status, so the
        // test JVM keeps running. checkPermission is overridden empty so that the old manager can
        // be put back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> main.dispatchKeyEvent(back)).getMessage());
        } finally {
            // Restored in finally so that later tests run without the exit trap.
            System.setSecurityManager(before);
        }
    }

    /** The one page of R.id.content that is not hidden. */
    private Class<?> shown() {
        // Pending fragment transactions are committed first, so that isHidden reflects the last
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.content && !page.isHidden()) {
                visible.add(page.getClass());
            }
        }
        assertEquals(1, visible.size());
        return visible.get(0);
    }
}
