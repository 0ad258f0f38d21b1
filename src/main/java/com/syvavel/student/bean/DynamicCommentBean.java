/*
 * Holds one page of comments: a page count and a total comment count as strings, and a list of
 * comments with via, name, content and time.
 */
package com.syvavel.student.bean;

import java.util.List;

public class DynamicCommentBean {
    private String totalPage;
    /**
     * Text like totalPage, so parse it before using it as a number.
     */
    private String totalNumber;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String via;
        private String name;
        private String content;
        private String time;

        public String getVia() {
            return via;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
