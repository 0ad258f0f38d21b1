package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's ChatRoomMessage: a text message to a room, with the remote
 * extension its sender adds.
 */
public class ChatRoomMessage {
    private final String roomId;
    private final String content;
    private Map<String, Object> remoteExtension;

    public ChatRoomMessage(String roomId, String content) {
        this.roomId = roomId;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
