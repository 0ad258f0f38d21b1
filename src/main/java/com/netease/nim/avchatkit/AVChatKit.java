package com.netease.nim.avchatkit;

/**
 * 音视频通话: the IM account the app signed in as, set once the IM login succeeds.
 */
public class AVChatKit {
    private static String account;

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }
}
