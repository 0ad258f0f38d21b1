/*
 * Checks the live-watching screen: starting WatchLiveActivity with a stream url and a chat room id
 * should start PlayerService, and chat lines come both from the user's own sends and from messages
 * the ChatRoomServiceObserver receives. The send helper opens the comment input, types, sends and
 * waits for the input to close, and the line helper lays the list out before reading a row. The
 * second test shows that messages received after the activity is destroyed are no longer added.
 */
package com.syvavel.student.ui.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import com.syvavel.student.R;
import com.syvavel.student.StandIn;
import com.syvavel.student.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveActivityTest {
    @Before
    public void setUp() {
        StandIn.fresh();
        StandIn.loginAs("10001");
        // The stored username is the name shown before each sent line, as in "小明： 老师好" below.
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).put("user", "username", "小明");
    }

    @Test
    public void watchTheStreamAndChat() {
        Intent intent = new Intent().putExtra("url", "rtmp://live.example/101").putExtra("roomId", "50101");
        WatchLiveActivity room = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
        // Building the activity with setup() is enough to start the player service, with no click
        // needed.
        assertEquals(PlayerService.class.getName(), shadowOf(room).getNextStartedService().getComponent().getClassName());
        RecyclerView chat = room.findViewById(R.id.recycler);

        // An empty send is refused with a toast and adds no row, yet send() still waits for the
        // input to close, so the input closes on a refused send as well.
        send(room, "");
        assertEquals("请输入你要发送的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.getAdapter().getItemCount());

        send(room, "老师好");
        assertEquals(1, chat.getAdapter().getItemCount());
        // A sent line is the stored username, a full-width colon, a space and the text.
        assertEquals("小明： 老师好", line(chat, 0));

        // (idling after a ButterKnife click lets its click debounce re-enable clicks for the next test)
        room.findViewById(R.id.close_live).performClick();
        // Closing is checked by polling, because the activity finishes only after the click has
        // been handled on the main looper.
        StandIn.until(room::isFinishing);
    }

    @Test
    public void othersMessagesShowUntilTheRoomIsLeft() {
        Intent intent = new Intent().putExtra("url", "rtmp://live.example/101").putExtra("roomId", "50101");
        ActivityController<WatchLiveActivity> controller = Robolectric.buildActivity(WatchLiveActivity.class, intent).setup();
        RecyclerView chat = controller.get().findViewById(R.id.recycler);
        // Messages are handed to the chat room observer service directly, with room id 50101
        // matching the "roomId" extra the activity was started with.
        ChatRoomServiceObserver server = NIMClient.getService(ChatRoomServiceObserver.class);
        server.receive(Collections.singletonList(new ChatRoomMessage("50101", "大家好")));
        assertEquals("大家好", line(chat, 0));

        // Taking the controller through pause, stop and destroy must stop the screen from
        // listening, which the count of 1 after the "再见" message shows.
        controller.pause().stop().destroy();
        server.receive(Collections.singletonList(new ChatRoomMessage("50101", "再见")));
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    /**
     * Lays the list out at an exact 1080 by 1000 so its child views exist; without this
     * findViewByPosition would return null.
     */
    private static String line(RecyclerView chat, int position) {
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1000);
        TextView line = chat.getLayoutManager().findViewByPosition(position).findViewById(R.id.content);
        return line.getText().toString();
    }

    private static void send(WatchLiveActivity room, String text) {
        // The comment button opens an input whose chat_content view does not exist until it is
        // shown, so the helper polls for it before typing.
        room.findViewById(R.id.comment).performClick();
        StandIn.until(() -> room.findViewById(R.id.chat_content) != null);
        ((EditText) room.findViewById(R.id.chat_content)).setText(text);
        room.findViewById(R.id.send).performClick();
        // Waiting for chat_content to disappear tells the helper that the send has been handled
        // and the input has closed, which the next send relies on.
        StandIn.until(() -> room.findViewById(R.id.chat_content) == null);
    }
}
