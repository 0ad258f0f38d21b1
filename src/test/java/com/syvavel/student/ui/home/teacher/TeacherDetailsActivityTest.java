/*
 * Exercises TeacherDetailsActivity for teachers 20001 and 20003. It covers the profile fields, the
 * schedule popup, follow and unfollow, chat, calls, the home page's modules and the courses tab.
 * open() builds the screen with a teacherId and a fixed teacherName, then waits until the name is
 * filled and no shown dialog is still showing. popup() finds views such as ScreenPop and
 * ChooseModePop among the children of the window's decor view. Some tests seed or alter the
 * server's state tables before opening the screen, and server-side effects are read back from
 * those tables afterwards.
 */
package com.syvavel.student.ui.home.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.click;
import static com.syvavel.student.StandIn.layout;
import static com.syvavel.student.StandIn.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.ui.home.course.CourseDetailsActivity;
import com.syvavel.student.ui.home.course.SelectAppointmentTimeActivity;
import com.syvavel.student.utils.SharedPreferencesUtils;
import com.syvavel.student.widget.ChooseModePop;
import com.syvavel.student.widget.ScreenPop;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.P2PSessionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailsActivityTest {
    /**
     * Kept from StandIn.fresh() so tests can change the server's rows before opening the screen
     * and inspect them afterwards.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void profileShowsTheTeacher() {
        TeacherDetailsActivity activity = open("20001");
        assertEquals("王老师", text(activity, R.id.name));
        // The price field shows the per-minute rate, and the call button repeats the same 1.00
        // inside its label.
        assertEquals("1.00", text(activity, R.id.price));
        assertEquals("呼叫(¥1.00/分钟)", text(activity, R.id.call));
        assertEquals("综合评分:9", text(activity, R.id.score));
        assertEquals("幽默", text(activity, R.id.label_two));
        // Teacher 20001 starts unfollowed by user 10001, so the follow button shows the plain
        // follow label.
        assertEquals("关注", text(activity, R.id.is_focus));
    }

    @Test
    public void aTeacherWithoutARatingShowsNoStars() {
        // The user row is changed before open(), so the screen loads the altered teacher. An empty
        // star value must give a rating of 0.
        server.state.row("users", "uid", "20001").addProperty("star", "");
        assertEquals(0f, ((RatingBar) open("20001").findViewById(R.id.star)).getRating(), 0f);
    }

    @Test
    public void scheduleShowsInThePopupAndBrowsingItAsksToBuy() {
        TeacherDetailsActivity activity = open("20001");
        click(activity.findViewById(R.id.ll_teaching_time));
        // ScreenPop is added to the decor view rather than shown as a dialog, which is why popup()
        // finds it among the decor view's children.
        RecyclerView days = popup(activity, ScreenPop.class).findViewById(R.id.recycler);
        // StandIn.layout is called before counting children, since the popup's RecyclerView has
        // none until it is laid out.
        layout(days);
        assertEquals(2, days.getChildCount());
        // the profile shows the days in reverse
        assertEquals("12月22日 周二", ((TextView) days.getChildAt(0).findViewById(R.id.week)).getText().toString());

        click(activity.findViewById(R.id.appointment));
        Intent browse = shadowOf(activity).getNextStartedActivity();
        // The browse intent carries the teacherDetails extra. Reached this way, a tap on a slot
        // only shows a toast and books nothing.
        assertEquals("teacherDetails", browse.getStringExtra("teacherDetails"));
        SelectAppointmentTimeActivity times = Robolectric.buildActivity(SelectAppointmentTimeActivity.class, browse).setup().get();
        RecyclerView list = times.findViewById(R.id.recycler);
        // Waits on the adapter's item count rather than on children, because the list still has to
        // be laid out before children exist.
        StandIn.until(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        RecyclerView slots = list.getChildAt(0).findViewById(R.id.time_recycler);
        assertEquals(3, slots.getChildCount());
        click(slots.getChildAt(1).findViewById(R.id.item));
        // Slot 1 is free, yet this entry point has no sign-up behind it, so the screen asks the
        // student to buy a course first.
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followFromTheProfileStaysFollowed() {
        TeacherDetailsActivity activity = open("20001");
        click(activity.findViewById(R.id.is_focus));
        // The label flips at once, before the request answers. The toast and the follows row then
        // confirm the server side.
        assertEquals("已关注", text(activity, R.id.is_focus));
        StandIn.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20001", server.state.row("follows", "uid", "10001").get("target").getAsString());
        // A second screen opened afresh must load the followed state from the server rather than
        // from the first screen's label.
        assertEquals("已关注", text(open("20001"), R.id.is_focus));
    }

    @Test
    public void followTurnsBackIntoUnfollow() {
        // Seeds a follows row from 10001 to 20001 before open, so the screen starts in the
        // followed state. Unfollowing must remove that row again.
        JsonObject follow = new JsonObject();
        follow.addProperty("uid", "10001");
        follow.addProperty("target", "20001");
        server.state.table("follows").add(follow);
        TeacherDetailsActivity activity = open("20001");
        StandIn.until(() -> "已关注".equals(text(activity, R.id.is_focus)));
        click(activity.findViewById(R.id.is_focus));
        assertEquals("关注", text(activity, R.id.is_focus));
        StandIn.until(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state.row("follows", "uid", "10001"));
    }

    @Test
    public void chatLogsInWithTheImTokenThenOpensTheSession() {
        // The IM account is cleared and an im_token is stored under the "user" preferences.
        // Afterwards the account must be 10001 and the session must open for account 20001.
        NimUIKit.setAccount(null);
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).put("user", "im_token", "im-10001");
        TeacherDetailsActivity activity = open("20001");
        click(activity.findViewById(R.id.direct_message));
        Intent session = shadowOf(activity).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("20001", session.getStringExtra(P2PSessionActivity.EXTRA_ACCOUNT));
        assertEquals("10001", NimUIKit.getAccount());
    }

    @Test
    public void callOpensAChannelThenTheChosenCall() {
        TeacherDetailsActivity activity = open("20001");
        click(activity.findViewById(R.id.call));
        // The call tap creates a talks row for 10001 and then shows ChooseModePop, so the test
        // waits for the popup before reading the row.
        StandIn.until(() -> popup(activity, ChooseModePop.class) != null);
        JsonObject talk = server.state.row("talks", "uid", "10001");
        assertEquals("20001", talk.get("teacher").getAsString());
        click(popup(activity, ChooseModePop.class).findViewById(R.id.video));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        // The talk's id reaches the call as talkId. Picking video gives callType 2, and
        // displayName comes from the teacherName extra that open() passes.
        assertEquals(talk.get("id").getAsString(), call.getStringExtra("talkId"));
        assertEquals(2, call.getIntExtra("callType", 0));
        assertEquals("王老师", call.getStringExtra("displayName"));
    }

    @Test
    public void homePageTabShowsEveryModule() {
        // A one-element array lets the create listener's lambda hand back the player it saw, since
        // a lambda cannot assign a local variable.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // ShadowMediaPlayer plays only data sources it has media info for. This registers the
        // voice file's exact URL on the server's base URL with a 5000 ms duration, so the voice
        // intro has something to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(server.baseUrl + "files/voice20001.mp3")),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        TeacherDetailsActivity activity = open("20001");
        RecyclerView album = activity.findViewById(R.id.album_recycler);
        // The album shows 4 items on the home page. Later, more_album opens ShowAlbumActivity
        // listing all 6.
        StandIn.until(() -> album.getAdapter().getItemCount() == 4);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.achievement_recycler)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.students_recycler)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.comment_recycler)).getAdapter().getItemCount());
        click(activity.findViewById(R.id.voice_intro));
        // The voice intro tap must leave the created player playing.
        assertTrue(player[0].isPlaying());

        TextView intro = activity.findViewById(R.id.text_intro);
        // The open_all toggle is visible because the intro is long enough to need it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.open_all).getVisibility());
        click(activity.findViewById(R.id.open_all));
        assertEquals("收起", text(activity, R.id.open_all));
        // Expanding lifts maxLines to Integer.MAX_VALUE, and collapsing brings it back to 3.
        assertEquals(Integer.MAX_VALUE, intro.getMaxLines());
        click(activity.findViewById(R.id.open_all));
        assertEquals("展开全部", text(activity, R.id.open_all));
        assertEquals(3, intro.getMaxLines());

        click(activity.findViewById(R.id.more_album));
        Intent all = shadowOf(activity).getNextStartedActivity();
        ShowAlbumActivity show = Robolectric.buildActivity(ShowAlbumActivity.class, all).setup().get();
        assertEquals(6, ((RecyclerView) show.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void voiceIntroTappedAgainWhilePlayingLeavesNoLoadingDialog() {
        // Same media registration as the home-page test, without the create listener, because only
        // the dialogs are checked here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(server.baseUrl + "files/voice20001.mp3")),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        TeacherDetailsActivity activity = open("20001");
        click(activity.findViewById(R.id.voice_intro));
        // The second tap comes while the first is playing, and afterwards no loading dialog may
        // still be showing.
        click(activity.findViewById(R.id.voice_intro));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void homePageHidesWhatTheTeacherLacks() {
        // Teacher 20003 has no intro, so the test waits for the placeholder text. Each module that
        // would need data must be GONE.
        TeacherDetailsActivity activity = open("20003");
        StandIn.until(() -> "暂时没有个人简介哦".equals(text(activity, R.id.text_intro)));
        for (int id : new int[]{R.id.achievement_module, R.id.album_module, R.id.voice_intro, R.id.open_all,
                R.id.student_module, R.id.comment_module}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void coursesTabListsLiveCoursesAndReplaysAndMoreOpensTheReplays() {
        TeacherDetailsActivity activity = open("20001");
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView replays = activity.findViewById(R.id.playback_recycler);
        StandIn.until(() -> replays.getAdapter().getItemCount() == 2);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.live_recycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.course_recycler)).getAdapter().getItemCount());
        layout(replays);
        // The first replay row must open CourseDetailsActivity with both the course Id and a bid.
        click(replays.getChildAt(0).findViewById(R.id.item));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("Id"));
        assertEquals("6", details.getStringExtra("bid"));

        click(activity.findViewById(R.id.more_playback));
        Intent more = shadowOf(activity).getNextStartedActivity();
        // more_playback opens MoreActivity at position 2. MoreActivity then loads two items and
        // selects its tab 2.
        assertEquals(2, more.getIntExtra("position", 0));
        MoreActivity moreActivity = Robolectric.buildActivity(MoreActivity.class, more).setup().get();
        RecyclerView list = moreActivity.findViewById(R.id.recycler);
        StandIn.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, ((TabLayout) moreActivity.findViewById(R.id.tab)).getSelectedTabPosition());
    }

    private static TeacherDetailsActivity open(String teacherId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailsActivity.class);
        intent.putExtra("teacherId", teacherId);
        // The same name is passed for every teacher. The call test reads it back as displayName,
        // and the profile test expects it in the name field.
        intent.putExtra("teacherName", "王老师");
        // The test waits for the profile name because the activity is built before its requests
        // answer. Tests that act right after open() rely on this wait.
        TeacherDetailsActivity activity = Robolectric.buildActivity(TeacherDetailsActivity.class, intent).setup().get();
        // every request of the screen and its first tab has answered when its loading dialog is gone
        StandIn.until(() -> !text(activity, R.id.name).isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return activity;
    }

    /** The popup of this class shown over the activity, or null. */
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        // Only the decor view's direct children are searched, and the first one of the given type
        // is returned. A popup nested deeper would give null.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        return null;
    }
}
