package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK's ChatRoomServiceObserver: keeps the observers of received
 * chat room messages. With no chat server here, no other member's message arrives.
 */
public class ChatRoomServiceObserver {
    private final List<Observer<List<ChatRoomMessage>>> receiveObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) {
            receiveObservers.add(observer);
        } else {
            receiveObservers.remove(observer);
        }
    }
}
