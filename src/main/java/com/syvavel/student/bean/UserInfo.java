/*
 * Wraps one InfoBean with uid, token, wangyiyun_token and username, all Strings with getters only.
 * info is null when absent, and getInfo().getToken() would then throw, so check info first.
 */
package com.syvavel.student.bean;

public class UserInfo {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String uid;
        private String token;
        private String wangyiyun_token;
        private String username;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getWangyiyun_token() {
            return wangyiyun_token;
        }

        public String getUsername() {
            return username;
        }
    }
}
