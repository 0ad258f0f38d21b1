package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the NetEase IM SDK's AVChatNotifyOption (used by the patched SDK file avchat/a/c/a/b.java): how a call
 * notification is pushed.
 */
public class AVChatNotifyOption {
    public boolean apnsInuse;
    public boolean apnsBadge;
    public boolean apnsWithPrefix;
    public String extendMessage;
    public String apnsContent;
    public String apnsPayload;
    public String pushSound;
}
