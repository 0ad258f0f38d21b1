/*
 * Robolectric tests for the feed tab of MainActivity, run against StandIn's server. Each test
 * resets the server, logs in as 10001 except the one without login data, builds MainActivity and
 * taps the information tab. It then finds InformationFragment's view by scanning the fragments,
 * because other tabs use the same view ids. Rows are reached through row, which lays the list out
 * and returns the item view at an adapter position. The tests cover newest-first paging, retry
 * after a failed load more, follow, like and delete on rows, the publish icon's permission paths,
 * and the redirect to login.
 */
package com.syvavel.student.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.bean.InformationBean;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.ui.information.DynamicDetailsActivity;
import com.syvavel.student.ui.information.ReleaseInformationActivity;
import com.syvavel.student.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {
    private StandInServer server;
    private MainActivity main;
    /**
     * Set by openFeed; row and text need it set first.
     */
    private RecyclerView recycler;

    @Before
    public void setUp() {
        server = StandIn.fresh();
    }

    @Test
    public void feedPagesNewestFirstAndARowOpensTheDetails() {
        StandIn.loginAs("10001");
        openFeed();
        // The first page holds four posts, newest first.
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 4);
        assertEquals("推荐一本好看的英文绘本。", text(0, R.id.content));
        assertEquals("小明", text(0, R.id.name));
        assertEquals("评论5", text(0, R.id.comments_count));
        assertEquals("赞2", text(0, R.id.like));
        // Row 0 is 10001's own post, so its button reads 删除; another user's post in row 1 reads
        // 关注.
        assertEquals("删除", text(0, R.id.attention));
        assertEquals("关注", text(1, R.id.attention));

        ((SmartRefreshLayout) feed().findViewById(R.id.refresh)).autoLoadMore();
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 6);
        assertEquals("今天的口语课大家表现都很棒！", text(5, R.id.content));

        // Row 1 is post 5; the details screen receives the whole bean as a serializable extra.
        row(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", ((InformationBean.ListBean) details.getSerializableExtra("bean")).getId());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        StandIn.loginAs("10001");
        openFeed();
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 4);
        SmartRefreshLayout refresh = feed().findViewById(R.id.refresh);
        // After the failed pull, the retry must fetch page two again and not skip ahead, so the
        // list reaches exactly six.
        StandIn.loadMoreAfterAFailure(refresh, "getDynamicList");
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 6);
    }

    @Test
    public void rowsFollowLikeAndDeleteOwn() {
        StandIn.loginAs("10001");
        openFeed();
        StandIn.until(() -> recycler.getAdapter().getItemCount() == 4);

        // Following row 1's author, user 10003, turns the button into 已关注 and adds a follows row
        // for that target on the server.
        row(1).findViewById(R.id.attention).performClick();
        StandIn.until(() -> "已关注".equals(text(1, R.id.attention)));
        assertNotNull(server.state.row("follows", "target", "10003"));

        // A like shows 点赞成功 and row 1's count becomes 赞1.
        row(1).findViewById(R.id.like).performClick();
        StandIn.until(() -> "赞1".equals(text(1, R.id.like)));
        assertTrue(ShadowToast.showedToast("点赞成功"));

        // Deleting post 6 removes it on the server, and the next post moves up into row 0.
        row(0).findViewById(R.id.attention).performClick();
        StandIn.until(() -> "数学作业终于写完了。".equals(text(0, R.id.content)));
        assertNull(server.state.row("dynamics", "id", "6"));
    }

    @Test
    public void publishIconAsksForCameraAndStorage() {
        StandIn.loginAs("10001");
        openFeed();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // never asked yet or "don't ask again": only the app's settings page can grant them
        click(feed().findViewById(R.id.set));
        // With no rationale due, the click sends the user to the app's details settings.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Once a rationale is due for the camera, the click shows a toast and starts no activity.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        click(feed().findViewById(R.id.set));
        assertTrue(ShadowToast.showedToast("有权限被拒绝,请允许使用该权限"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // With both permissions granted, the icon opens the publish screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        click(feed().findViewById(R.id.set));
        assertEquals(ReleaseInformationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLoginDataTheFeedOpensLogin() {
        // No loginAs here, so the app's store holds no userId or token.
        openFeed();
        Intent next;
        // Started activities queue in order, and other tabs may start theirs first. The loop
        // drains the queue until it reaches LoginActivity or the queue runs out.
        while ((next = shadowOf(main).getNextStartedActivity()) != null
                && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            // skip what other tabs started
        }
        // Null means the queue emptied without a login start.
        assertNotNull(next);
    }

    private void openFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.information));
        // The feed's fragment appears only after the tab click is handled, so the test waits until
        // it exists.
        StandIn.until(() -> feed() != null);
        recycler = feed().findViewById(R.id.recycler);
    }

    /** The feed tab's view (other tabs have views of the same ids). */
    private View feed() {
        // Returns null until InformationFragment has been added, which openFeed relies on while it
        // waits.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InformationFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private View row(int position) {
        // A 20000 pixel tall layout gives every row a view holder; a position outside it has no
        // holder, and itemView then throws a NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
