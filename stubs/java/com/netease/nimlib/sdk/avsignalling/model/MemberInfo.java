package com.netease.nimlib.sdk.avsignalling.model;

import org.json.JSONObject;

/**
 * Stand-in for the NetEase IM SDK's MemberInfo (used by the patched SDK files under avsignalling): a channel member,
 * its account and uid.
 */
public class MemberInfo {
    private final String accountId;
    private final long uid;

    public MemberInfo(JSONObject json) {
        accountId = json.optString("accountId");
        uid = json.optLong("uid");
    }

    public String getAccountId() {
        return accountId;
    }

    public long getUid() {
        return uid;
    }
}
