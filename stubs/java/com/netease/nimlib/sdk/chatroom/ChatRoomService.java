package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

/**
 * Stand-in for the NetEase IM SDK's ChatRoomService. There is no chat server here: entering a
 * room answers with the room, a message sent is answered as sent (the sender shows its own
 * message, so it is not echoed to the receive observers), and leaving holds nothing to release.
 */
public class ChatRoomService {

    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        return new InvocationFuture<>(new EnterChatRoomResultData(data.getRoomId()));
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        return new InvocationFuture<>(null);
    }

    public void exitChatRoom(String roomId) {
    }
}
