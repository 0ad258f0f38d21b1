/*
 * Plays a live video stream and runs a chat room beside it for one live session, using the stream
 * address and room id passed in the launch extras. During init the activity starts the player on
 * the texture view, sets up the message list, enters the chat room and registers a receive
 * observer. Incoming messages and the user's own successfully sent messages are appended to one
 * shared list that backs the RecyclerView. Playback follows the activity's resume and stop
 * callbacks, and onDestroy releases the player, removes the chat observer and leaves the room.
 */
package com.syvavel.student.ui.live;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.utils.GeneralUtils;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.EditCommentPop;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.netease.neliveplayer.playerkit.sdk.LivePlayer;
import com.netease.neliveplayer.playerkit.sdk.LivePlayerObserver;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.model.MediaInfo;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.playerkit.sdk.model.StateInfo;
import com.netease.neliveplayer.playerkit.sdk.model.VideoBufferStrategy;
import com.netease.neliveplayer.playerkit.sdk.model.VideoOptions;
import com.netease.neliveplayer.playerkit.sdk.model.VideoScaleMode;
import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recycler and textureView fields are filled by the companion binding class, which also routes
 * clicks on the comment and close buttons to onViewClicked.
 */
public class WatchLiveActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.textureView)
    AdvanceTextureView textureView;
    /**
     * Stream address from the "url" extra, passed to buildLivePlayer; stays null when the intent
     * has no extras.
     */
    private String url;
    private LivePlayer player;
    /**
     * Chat room id from the "roomId" extra, used to enter the room, address sent messages and exit
     * the room.
     */
    private String roomId;
    private BaseRecyclerAdapter<ChatRoomMessage> adapter;
    /**
     * Single backing list shared by the adapter, the receive observer and the send callback; it is
     * only appended to, never trimmed.
     */
    private List<ChatRoomMessage> list;
    private BasePopupView popupView;
    /**
     * Kept in a field so that onDestroy can unregister the same observer instance that
     * receiveMessage registered.
     */
    private Observer<List<ChatRoomMessage>> incomingChatRoomMsg;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_watch_live;
    }

    @Override
    protected void onEvent() {
        // Without extras both url and roomId stay null, and that null is then passed on to the
        // player and the chat room calls.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            roomId = bundle.getString("roomId");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //设置当前页面保持屏幕常亮状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initPlayer reads url, so the extras must already have been read. initAdapter runs before
        // receiveMessage because the observer writes into list and adapter.
        initPlayer();
        initAdapter();
        loginChatRoom();
        receiveMessage();
    }

    private void loginChatRoom() {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        // Entering the room is asynchronous; the result arrives only through these callbacks, and
        // success is just logged.
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                Log.e("attention", "onSuccess: " + param.getRoomId());
            }

            @Override
            public void onFailed(int code) {
                Log.e("attention", "onSuccess: " + code);
                // Each known failure code gets its own toast; any other code falls to the empty
                // default and is only logged.
                switch (code) {
                    case 403:
                        ToastUtils.ToastShort("无权限");
                        break;
                    case 404:
                        ToastUtils.ToastShort("聊天室不存在");
                        break;
                    case 414:
                        ToastUtils.ToastShort("参数错误");
                        break;
                    case 500:
                        ToastUtils.ToastShort("服务器内部错误");
                        break;
                    case 13001:
                        ToastUtils.ToastShort("IM主连接状态异常");
                        break;
                    case 13002:
                        ToastUtils.ToastShort("聊天室状态异常");
                        break;
                    case 13003:
                        ToastUtils.ToastShort("黑名单用户禁止进入聊天室");
                        break;
                    default:
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("attention", "onException: " + exception.getMessage());
            }
        });
    }

    private void initAdapter() {
        list = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<>(this, list, R.layout.adapter_chat_room, new BaseRecyclerAdapter.OnBindViewListener<ChatRoomMessage>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int pos, ChatRoomMessage model) {
                TextView content = holder.getView(R.id.content);
                // The sender's display name comes from the "name" remote extension that this
                // screen adds when sending. A message without that map shows its content alone; one
                // without that key shows null as the name.
                content.setText((model.getRemoteExtension() == null ? "" : model.getRemoteExtension().get("name") + "： ") + model.getContent());
            }
        });
        // Lays the list out vertically with spacing around the items; its height is then fixed at
        // a third of the screen, e.g. 1920 px gives 640 px.
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setListViewForVertical(adapter);
        helper.setSpaceList(0, 0, 8, 8);
        recycler.getLayoutParams().height = GeneralUtils.getScreenHeight(activity) / 3;
    }

    private void receiveMessage() {
        incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                // Guards against callbacks that arrive before initAdapter has run or that carry a
                // null batch.
                if (list == null) {
                    return;
                }
                if (messages == null) {
                    return;
                }
                // An empty batch triggers no refresh. Otherwise the view scrolls to the last item;
                // with 3 messages shown and 2 arriving, the count becomes 5 and it scrolls to
                // position 4.
                if (messages.size() > 0) {
                    list.addAll(messages);
                    adapter.notifyDataSetChanged();
                    recycler.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        };
        // Registered with true here and unregistered in onDestroy.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, true);
    }

    private void showSendMessageDialog() {
        // A new popup is built on every click and replaces popupView, which the send handler
        // dismisses.
        popupView = new XPopup.Builder(activity)
                .autoDismiss(true)
                .hasShadowBg(false)
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        super.onCreated();
                        EditText content = findViewById(R.id.chat_content);
                        TextView send = findViewById(R.id.send);
                        content.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is closed before the input is checked, so empty text
                                // closes it and shows the prompt toast without sending anything.
                                popupView.dismiss();
                                if (TextUtils.isEmpty(content.getText().toString())) {
                                    ToastUtils.ToastShort("请输入你要发送的内容");
                                    return;
                                }
                                ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, content.getText().toString());
                                // The "name" entry is what bindView reads back to prefix each
                                // message with its sender's name.
                                Map<String, Object> map = new HashMap<>();
                                map.put("name", getString("username"));
                                message.setRemoteExtension(map);
                                NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        Log.e("bbbb", "onSuccess: 111111");
                                        // Sent messages are added to the list only on success; a
                                        // failed send only shows a toast.
                                        content.setText("");
                                        list.add(message);
                                        adapter.notifyDataSetChanged();
                                        recycler.scrollToPosition(adapter.getItemCount() - 1);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        Log.e("bbbb", "onFailed: " + code);
                                        ToastUtils.ToastShort("发送失败");
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        Log.e("bbbb", "onException: " + exception.getMessage());
                                        ToastUtils.ToastShort("发送失败");
                                    }
                                });
                            }
                        });
                    }
                })
                .asCustom(new EditCommentPop(activity))
                .show();
    }

    private void initPlayer() {
        VideoOptions options = new VideoOptions();
        // Decoding is done in software, long playback in the background is off, and buffering
        // favours low latency over smoothness.
        options.hardwareDecode = false;
        options.isPlayLongTimeBackground = false;
        options.bufferStrategy = VideoBufferStrategy.LOW_LATENCY;
        //1、初始化 PlayerManager
        PlayerManager.init(this, new SDKOptions());

        //2、创建 LivePlayer 对象
        player = PlayerManager.buildLivePlayer(this, url, options);
        //若需要在切换播放地址时能够继续后台播放，请保持播放服务一直开启状态直到用户彻底退出视频观看界面
        PlayerService.intentToStart(this);
        //3、启动播放器
        start();
        // The render view is attached only after start(); releasePlayer detaches it again with a
        // null view.
        player.setupRenderView(textureView, VideoScaleMode.FILL);//设置填充模式为FILL模式

    }

    /**
     * The observer is registered before playback starts, so it receives the earliest state and
     * error callbacks.
     */
    private void start() {
        //注册observer
        player.registerPlayerObserver(playerObserver, true);
        //开始播放
        player.start();
    }


    /**
     * Tears down in reverse order of setup: unregister the observer, detach the render view,
     * release the surface, stop the player and stop the service. Nulling player at the end makes a
     * second call return at the guard, which matters because both onBackPressed and onDestroy call
     * this method.
     */
    private void releasePlayer() {
        if (player == null) {
            return;
        }
        Log.i("111", "releasePlayer");
        /**
         * 退出播放时，注销各类监听
         * */
        player.registerPlayerObserver(playerObserver, false);
        player.setupRenderView(null, VideoScaleMode.NONE);
        //必须调用视频画面渲染View外面套的AdvanceTextureView的releaseSurface();方法释放Surface
        if (textureView != null) {
            textureView.releaseSurface();
        }
        player.stop();
        //关闭播放服务
        PlayerService.intentToStop(this);
        textureView = null;
        player = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Forwards the lifecycle to the player so that it can resume rendering after the
            // activity returns to the foreground.
            player.onActivityResume(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hands the current player, possibly null after release, to the service before the player
        // is told that the activity has stopped.
        PlayerService.setMediaPlayer(player);
        if (player != null) {
            player.onActivityStop(true);
        }
    }

    /**
     * Only onError, onStateChanged and the buffering and HTTP logging callbacks do any work; the
     * other callbacks are left empty.
     */
    private LivePlayerObserver playerObserver = new LivePlayerObserver() {
        @Override
        public void onPreparing() {

        }

        @Override
        public void onPrepared(MediaInfo mediaInfo) {

        }

        @Override
        public void onError(int code, int extra) {
            // Only these two codes react. -10001 just shows a toast, while -1004 shows a toast and
            // then closes the screen.
            if (code == -10001) {
                ToastUtils.ToastShort("视频解析出错");
            } else if (code == -1004) {
                ToastUtils.ToastShort("主播已经离开了");
                // The 2000 ms delay lets the toast be seen before finish(); the Handler posts to
                // the looper of the thread this callback runs on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }

        @Override
        public void onVideoDecoderOpen(int value) {
        }

        @Override
        public void onFirstVideoRendered() {

        }

        @Override
        public void onFirstAudioRendered() {

        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingEnd() {
        }

        @Override
        public void onBuffering(int percent) {
            Log.d("111", "缓冲中..." + percent + "%");
        }

        @Override
        public void onStateChanged(StateInfo stateInfo) {
            // -10103: network connection lost
            if (stateInfo != null &&
                    stateInfo.getCauseCode() == -10103) {
                ToastUtils.ToastShort("网络已断开");
            }
        }

        @Override
        public void onHttpResponseInfo(int code, String header) {
            Log.i("111", "onHttpResponseInfo,code:" + code + " header:" + header);
        }
    };

    @Override
    public void onBackPressed() {
        // finish() only queues the activity to close, so the player is released here right away,
        // and the later onDestroy call hits the null guard.
        finish();
        releasePlayer();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Besides releasing the player, the message observer has to be removed and the room left,
        // otherwise the service would keep calling into this destroyed activity.
        super.onDestroy();
        releasePlayer();
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, false);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    @OnClick({R.id.comment, R.id.close_live})
    public void onViewClicked(View view) {
        // Both ids are the ones bound in the binding class; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.comment:
                showSendMessageDialog();
                break;
            case R.id.close_live:
                finish();
                break;
        }
    }
}
