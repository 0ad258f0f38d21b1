package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.business.session.P2PSessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * Stand-in for NetEase IM UIKit's NimUIKit: signs in through the IM stand-in, remembers the
 * account the app sets, and opens a one-to-one session screen.
 */
public class NimUIKit {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(context, P2PSessionActivity.class);
        intent.putExtra(P2PSessionActivity.EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }
}
