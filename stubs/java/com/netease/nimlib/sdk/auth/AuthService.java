package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Stand-in for the NetEase IM SDK's AuthService. There is no IM server here: signing in records
 * the account and answers with it, signing out forgets it.
 */
public class AuthService {
    private LoginInfo loginInfo;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        loginInfo = info;
        return new InvocationFuture<>(info);
    }

    public void logout() {
        loginInfo = null;
    }
}
