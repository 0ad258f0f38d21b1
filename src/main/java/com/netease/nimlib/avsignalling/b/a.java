/*
 * Converts fields of a signalling packet into client models: a member list parsed from JSON under
 * key 18, and a channel info object filled from keys 1 to 7.
 */
package com.netease.nimlib.avsignalling.b;

import android.text.TextUtils;

import com.netease.nimlib.k.b_2;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class a {
    public static ArrayList<MemberInfo> b(com.netease.nimlib.push.packet.b.c packet) {
        String membersJson = packet.c(18);
        // Null or empty JSON gives null rather than an empty list.
        if (TextUtils.isEmpty(membersJson)) {
            return null;
        }
        ArrayList<MemberInfo> result = null;
        try {
            JSONArray jsonArray = new JSONArray(membersJson);
            int length = jsonArray.length();
            result = new ArrayList<MemberInfo>(length);
            for (int i = 0; i < length; i++) {
                JSONObject memberObj = jsonArray.getJSONObject(i);
                result.add(new MemberInfo(memberObj));
            }
        } catch (JSONException e) {
            // On a parse error the list built so far is returned: null if the array itself is
            // invalid, or the first two members if the third element is not an object.
            e.printStackTrace();
            b_2.e("SignallingHelper", "create members from json = " + membersJson + " , e = " + e);
        }
        return result;
    }

    public static com.netease.nimlib.avsignalling.d.a a(com.netease.nimlib.push.packet.b.c packet) {
        int typeInt = packet.d(1);
        String channelId = packet.c(2);
        String creator = packet.c(3);
        String customInfo = packet.c(7);
        long create_time = packet.e(4);
        long update_time = packet.e(5);
        String server_ext = packet.c(6);

        com.netease.nimlib.avsignalling.d.a channelInfo = new com.netease.nimlib.avsignalling.d.a();
        // The integer type is mapped through ChannelType.retrieveType; keys 4 and 5 are read as
        // longs for the create and update times.
        channelInfo.a(ChannelType.retrieveType(typeInt));
        channelInfo.a(channelId);
        channelInfo.b(creator);
        channelInfo.c(customInfo);
        channelInfo.a(create_time);
        channelInfo.b(update_time);
        channelInfo.d(server_ext);
        return channelInfo;
    }
}
