package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage: the custom message handed to JPushMessageReceiver.onMessage.
 */
public class CustomMessage {
}
