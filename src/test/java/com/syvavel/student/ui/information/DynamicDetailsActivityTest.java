/*
 * Checks DynamicDetailsActivity, the detail screen of one post. It covers the post's text, the
 * comment and like lists with paging, sending a comment and liking once. It also covers the
 * attention button, which deletes the user's own post or follows another post's author. open()
 * fetches the feed's first page through the app's Retrofit API and passes the matching bean as the
 * "bean" extra. rowText() lays a list out and reads one row by adapter position. State assertions
 * go to the server's tables.
 */
package com.syvavel.student.ui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.syvavel.student.StandIn.click;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.bean.InformationBean;
import com.syvavel.student.net.retrofit.RetrofitFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.State;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsActivityTest {
    private StandInServer server;
    /**
     * Set by open(), which every test must call before using text() or the screen's views.
     */
    private DynamicDetailsActivity details;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void detailsShowThePostWithPagedCommentsAndLikes() {
        open("6");
        RecyclerView comments = details.findViewById(R.id.comment_recycler);
        RecyclerView likes = details.findViewById(R.id.like_recycler);
        // The first page shows 4 of the 5 comments counted in comments_count, and autoLoadMore
        // fetches the fifth.
        StandIn.until(() -> comments.getAdapter().getItemCount() == 4 && likes.getAdapter().getItemCount() == 2);
        assertEquals("推荐一本好看的英文绘本。", text(R.id.content));
        assertEquals("评论5", text(R.id.comments_count));
        assertEquals("已经买了", rowText(comments, 0, R.id.content));

        ((SmartRefreshLayout) details.findViewById(R.id.refresh)).autoLoadMore();
        StandIn.until(() -> comments.getAdapter().getItemCount() == 5);

        // Tapping the like count swaps the lists, showing likes and hiding comments.
        click(details.findViewById(R.id.like_count_txt));
        assertEquals(View.VISIBLE, likes.getVisibility());
        assertEquals(View.GONE, comments.getVisibility());
        assertEquals("王老师", rowText(likes, 1, R.id.name));
    }

    @Test
    public void commentTravelsBase64AndAnEmptyOneIsNotSent() {
        open("5");
        RecyclerView comments = details.findViewById(R.id.comment_recycler);
        StandIn.until(() -> comments.getAdapter().getItemCount() == 1);
        EditText input = details.findViewById(R.id.comment_content);

        // An empty input only toasts. The count later goes from one comment to two, so the empty
        // tap added nothing.
        click(details.findViewById(R.id.release));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // long enough for Base64.DEFAULT to break the line
        String comment = "这本书我也读过，里面的故事很有意思，推荐给大家一起读！";
        // The row read back must equal the input exactly, so the line break added by the encoding
        // must not reach the stored text.
        input.setText(comment);
        click(details.findViewById(R.id.release));
        StandIn.until(() -> "评论2".equals(text(R.id.comments_count)));
        assertTrue(ShadowToast.showedToast("评论成功"));
        // On success the input is cleared and the new comment appears as row 0.
        assertEquals("", input.getText().toString());
        assertEquals(comment, rowText(comments, 0, R.id.content));
        assertEquals(2, server.state.rows("remarks", "did", "5").size());
    }

    @Test
    public void likeOncePerUser() {
        open("5");
        click(details.findViewById(R.id.like));
        StandIn.until(() -> "1".equals(text(R.id.like_count)));
        assertEquals("赞1", text(R.id.like_count_txt));
        assertEquals(1, server.state.rows("likes", "did", "5").size());

        // A second like only toasts, and the likes table keeps one row for this post.
        click(details.findViewById(R.id.like));
        StandIn.until(() -> ShadowToast.showedToast("已经赞过了"));
        assertEquals(1, server.state.rows("likes", "did", "5").size());
    }

    @Test
    public void deleteMyOwnDynamic() {
        open("6");
        // Post 6 belongs to user 10001, so attention reads as delete. Post 5 belongs to 10003, so
        // there it reads as follow.
        assertEquals("删除", text(R.id.attention));
        click(details.findViewById(R.id.attention));
        StandIn.until(details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.state.row("dynamics", "id", "6"));
    }

    @Test
    public void someoneElsesDynamicIsFollowedNotDeleted() {
        open("5");
        assertEquals("关注", text(R.id.attention));
        click(details.findViewById(R.id.attention));
        StandIn.until(() -> "已关注".equals(text(R.id.attention)));
        // Following another author must leave their post in place and add a follows row whose
        // target is that author.
        assertNotNull(server.state.row("dynamics", "id", "5"));
        assertEquals("10003", State.s(server.state.row("follows", "uid", "10001"), "target"));
    }

    /** Opens the details with the feed's row of the dynamic, as a feed row does. */
    private void open(String id) {
        List<InformationBean.ListBean> feed = RetrofitFactory.getInstance().API()
                .getDynamicList("getDynamicList", "", 1).blockingFirst().getData().getList();
        for (InformationBean.ListBean bean : feed) {
            if (bean.getId().equals(id)) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class);
                intent.putExtra("bean", bean);
                details = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
                return;
            }
        }
        // Only the first page is searched, so an id that is not on it fails the test here.
        throw new AssertionError("no dynamic " + id + " on the first page");
    }

    private String text(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView recycler, int position, int id) {
        // findViewHolderForAdapterPosition has no holder for a row that is not laid out, so the
        // list is laid out in a 1080 by 20000 area first. A position beyond what fits would fail
        // on the null holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
