package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase IM SDK's NIMClient (a sign-in and messaging service, not rebuilt):
 * hands out one instance of each service.
 */
public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        services.put(AuthService.class, new AuthService());
        services.put(ChatRoomService.class, new ChatRoomService());
        services.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserver());
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }
}
