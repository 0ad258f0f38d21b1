package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NetEase IM SDK's ChatRoomServiceObserver: keeps the observers of received
 * chat room messages. With no chat server here, no other member's message arrives unless a test
 * hands it over through receive.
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

    /** Hands messages to the registered observers, as the chat server would. */
    public void receive(List<ChatRoomMessage> messages) {
        for (Observer<List<ChatRoomMessage>> observer : new ArrayList<>(receiveObservers)) {
            observer.onEvent(messages);
        }
    }
}
