/*
 * Holds one page of posts: a page count as text and a list of posts. Each post has id, via,
 * writer, writerId, content, time, like and remark counts, a follow flag and a list of image
 * strings.
 */
package com.syvavel.student.bean;

import java.io.Serializable;
import java.util.List;

public class InformationBean {
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a single post can be passed whole, for instance as an Intent extra; the
     * outer bean is not serializable.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String via;
        private String writer;
        private String writerId;
        private String content;
        private String time;
        private String likecount;
        private String remarkcount;
        private String isfollow;
        /**
         * Serializing a post serializes this list too, so the list object itself must be
         * serializable.
         */
        private List<String> imgs;

        public String getId() {
            return id;
        }

        public String getVia() {
            return via;
        }

        public String getWriter() {
            return writer;
        }

        public String getWriterId() {
            return writerId;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getLikecount() {
            return likecount;
        }

        public String getRemarkcount() {
            return remarkcount;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
