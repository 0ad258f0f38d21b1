package com.netease.nimlib.avsignalling.d;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo;

/**
 * Stand-in for a NetEase IM SDK internal that the patched SDK files under src/main/java/com/netease/nimlib use
 * (named as they name it; nothing in the app calls those files).
 * A channel's base information as read from a packet: type, id, creator, custom info, creation
 * and update times, and the server's extension.
 */
public class a implements ChannelBaseInfo {
    private ChannelType type;
    private String channelId;
    private String creator;
    private String customInfo;
    private long createTime;
    private long updateTime;
    private String serverExt;

    public void a(ChannelType type) {
        this.type = type;
    }

    public void a(String channelId) {
        this.channelId = channelId;
    }

    public void a(long createTime) {
        this.createTime = createTime;
    }

    public void b(String creator) {
        this.creator = creator;
    }

    public void b(long updateTime) {
        this.updateTime = updateTime;
    }

    public void c(String customInfo) {
        this.customInfo = customInfo;
    }

    public void d(String serverExt) {
        this.serverExt = serverExt;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }
}
