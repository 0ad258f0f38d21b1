/*
 * Keeps a per-process cache of signalling channels keyed by channel id, and schedules one runnable
 * per cached channel on a Handler. Channels enter through a(info, first) or the sync list, with
 * synced channels run at once and others after two minutes; a(channelId, r) re-posts a runnable
 * only while its channel is still cached. Join and leave events edit the cached member list in
 * place, and a(newInfo) compares a fresh member list with the cached one to raise a member update.
 * All instance methods are synchronized on the single instance.
 */
package com.netease.nimlib.avsignalling.c;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nimlib.c_2;
import com.netease.nimlib.k.b_2;
import com.netease.nimlib.sdk.avsignalling.event.MemberUpdateEvent;
import com.netease.nimlib.sdk.avsignalling.event.SyncChannelListEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserJoinEvent;
import com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class a {
    /**
     * Channel id to cached full info; a channel counts as live only while it is in this map.
     */
    private HashMap<String, ChannelFullInfo> a_4 = new HashMap<String, ChannelFullInfo>();
    /**
     * Channel id to its runnable; entries are kept after a channel is removed, so a later re-add
     * reuses and reschedules the same object.
     */
    private HashMap<String, b> b = new HashMap<String, b>();
    private Handler c;

    private a() {
        c = com.netease.nimlib.e.b.a.b(c_2.d());
    }

    public final synchronized void a(ChannelFullInfo channelFullInfo, boolean first) {
        String channelId = channelFullInfo.getChannelId();
        a_4.put(channelId, channelFullInfo);
        b r = b.get(channelId);
        if (r == null) {
            // 如果当前还没有回调的Runnable,那么新建一个放进map
            r = new b(channelId);
            b.put(channelId, r);
        } else {
            // 如果当前有回调的Runnable,那么先移除之前的回调
            c.removeCallbacks(r);
        }
        // Removing the old callback before posting keeps at most one pending run per channel; the
        // delay is 0 when first is true, else 2 * 60 * 1000 = 120000 ms, two minutes.
        c.postDelayed(r, first ? 0 : 2 * 60 * 1000);
    }

    public final synchronized void a(String channelId, b r) {
        ChannelFullInfo channel = a_4.get(channelId);
        if (channel == null) {
            // 如果已经不在频道缓存中了,那么直接return
            return;
        }
        // Returns without posting once the channel is gone, which ends the two-minute cycle for
        // that runnable.
        c.postDelayed(r, 2 * 60 * 1000);
    }

    public final synchronized void a(String channelId) {
        // Cancels the pending run but leaves the runnable in b for reuse.
        a_4.remove(channelId);
        b r = b.get(channelId);
        if (r != null) {
            c.removeCallbacks(r);
        }
    }

    public final synchronized void a(ChannelFullInfo newInfo) {
        String channelId = newInfo.getChannelId();
        ChannelFullInfo oldInfo = a_4.get(channelId);
        if (oldInfo == null) {
            return;
        }
        ArrayList<MemberInfo> oldMembers = oldInfo.getMembers();
        ArrayList<MemberInfo> newMembers = newInfo.getMembers();
        boolean change = false;
        // Changed if the sizes differ, or if some old member has no new member with the same
        // account id and uid; order does not matter, so [A, B] against [B, A] counts as unchanged.
        if (oldMembers.size() != newMembers.size()) {
            change = true;
        } else {
            int count = oldMembers.size();
            for (int oldIndex = 0; oldIndex < count; oldIndex++) {
                MemberInfo oldMemberInfo = oldMembers.get(oldIndex);
                String accountId = oldMemberInfo.getAccountId();
                long uid = oldMemberInfo.getUid();
                boolean find = false;
                for (int newIndex = 0; newIndex < count; newIndex++) {
                    MemberInfo newMemberInfo = newMembers.get(newIndex);
                    if (TextUtils.equals(accountId, newMemberInfo.getAccountId()) && uid == newMemberInfo.getUid()) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    change = true;
                    break;
                }
            }
        }
        // Only a detected change replaces the cached info and posts a MemberUpdateEvent built from
        // the result of com.netease.nimlib.s.a_2.a; otherwise the old info stays cached.
        if (change) {
            a_4.put(channelId, newInfo);
            ChannelFullInfo clientInfo = com.netease.nimlib.s.a_2.a(newInfo);
            com.netease.nimlib.avsignalling.g.a.a(new MemberUpdateEvent(clientInfo));
            b_2.c("ChannelManager", "after delay , member changed : old = " + oldMembers.toString() + ", new = " + newMembers.toString());
        }
    }

    public final synchronized void a(ArrayList<SyncChannelListEvent> fullList) {
        // A null result from the conversion skips the whole list; every channel in it is otherwise
        // cached and scheduled to run at once.
        ArrayList<SyncChannelListEvent> clientList = com.netease.nimlib.s.a_2.a((Object) fullList);
        if (clientList == null) {
            return;
        }

        for (SyncChannelListEvent event : clientList) {
            a(event.getChannelFullInfo(), true);
        }
    }

    /**
     * Empties the cache and cancels every pending run; the runnable map is left as it is.
     */
    public final synchronized void b() {
        a_4.clear();
        for (b runnable : b.values()) {
            c.removeCallbacks(runnable);
        }
    }

    public final synchronized void a(UserJoinEvent event) {
        String channelId = event.getChannelBaseInfo().getChannelId();
        ChannelFullInfo channelFullInfo = a_4.get(channelId);
        if (channelFullInfo == null) {
            // 如果频道已经在缓存中被移除了,直接忽略
            return;
        }
        MemberInfo memberInfo = event.getMemberInfo();
        String accountId = memberInfo.getAccountId();
        ArrayList<MemberInfo> members = channelFullInfo.getMembers();
        // Only the first member with the joining account id is removed, so a rejoin replaces
        // rather than duplicates the entry.
        Iterator<MemberInfo> it = members.iterator();
        while (it.hasNext()) {
            String currentAccountId = it.next().getAccountId();
            // 已经存在这个成员的话,那么先移除
            if (TextUtils.equals(accountId, currentAccountId)) {
                it.remove();
                break;
            }
        }

        MemberInfo clientInfo = com.netease.nimlib.s.a_2.a(memberInfo);
        // If conversion yields null, the old entry has already been removed, so the member ends up
        // missing from the list.
        if (clientInfo == null) {
            return;
        }
        members.add(clientInfo);
    }

    public final synchronized void a(UserLeaveEvent event) {
        String channelId = event.getChannelBaseInfo().getChannelId();
        ChannelFullInfo channelFullInfo = a_4.get(channelId);
        if (channelFullInfo == null) {
            // 如果频道已经在缓存中被移除了,直接忽略
            return;
        }
        String fromAccountId = event.getFromAccountId();
        ArrayList<MemberInfo> members = channelFullInfo.getMembers();
        Iterator<MemberInfo> it = members.iterator();
        while (it.hasNext()) {
            MemberInfo info = it.next();
            String currentAccountId = info.getAccountId();
            // Matches on account id only and removes at most one entry; a leave for an account not
            // in the list changes nothing.
            if (TextUtils.equals(fromAccountId, currentAccountId)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * 单例持有对象
     */
    public static final class a_2 {
        /**
         * Holder class: the instance is created when a() first touches this class, and JVM class
         * initialisation makes that creation thread-safe.
         */
        static final a a = new a();
    }

    public static a a() {
        return a_2.a;
    }
}
