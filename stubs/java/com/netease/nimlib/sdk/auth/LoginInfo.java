package com.netease.nimlib.sdk.auth;

/**
 * Stand-in for the NetEase IM SDK's LoginInfo: the account, token and app key to sign in with.
 */
public class LoginInfo {
    private final String account;
    private final String token;
    private final String appKey;

    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }

    public String getAccount() {
        return account;
    }
}
