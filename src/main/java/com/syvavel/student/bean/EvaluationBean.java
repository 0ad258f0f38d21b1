/*
 * Holds one page of evaluations: a page count as text and a list of entries. Each entry has via,
 * name, content and time, plus serve, major and help fields.
 */
package com.syvavel.student.bean;

import java.util.List;

public class EvaluationBean {
    private String totalPage;
    private List<ListBean> list;

    public String getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String via;
        private String name;
        private String content;
        private String time;
        /**
         * serve, major and help are kept as strings, with no parsing here.
         */
        private String serve;
        private String major;
        private String help;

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

        public String getServe() {
            return serve;
        }

        public String getMajor() {
            return major;
        }

        public String getHelp() {
            return help;
        }
    }
}
