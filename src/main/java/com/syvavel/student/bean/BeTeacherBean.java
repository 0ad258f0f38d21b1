/*
 * Holds a teacher application profile under a single info object. The profile has personal
 * details, an intro, four certificate image-and-number pairs, a status string, and lists of
 * education and work entries. All of it is read only through getters.
 */
package com.syvavel.student.bean;

import java.util.List;

public class BeTeacherBean {
    /**
     * The whole profile; it stays null unless the answer fills it.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * The applicant's id, kept as text like every other scalar here.
         */
        private String userId;
        private String realName;
        private String sex;
        private String birthday;
        private String address;
        private String nation;
        private String protection;
        private String intro;
        /**
         * Certificates come as pairs of an image field and a number field, for tesol, tefl,
         * teacher and professor.
         */
        private String tesolImg;
        private String tesolNumber;
        private String teflImg;
        private String teflNumber;
        private String teacherImg;
        private String teacherNumber;
        private String professorImg;
        private String professorNumber;
        /**
         * Kept as text; no values are checked here.
         */
        private String status;
        /**
         * Both lists stay null, not empty, when nothing fills them, so check before iterating.
         */
        private List<eduBean> edu;
        private List<workBean> work;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getNation() {
            return nation;
        }

        public String getProtection() {
            return protection;
        }

        public String getIntro() {
            return intro;
        }

        public String getTesolImg() {
            return tesolImg;
        }

        public String getTesolNumber() {
            return tesolNumber;
        }

        public String getTeflImg() {
            return teflImg;
        }

        public String getTeflNumber() {
            return teflNumber;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherNumber() {
            return teacherNumber;
        }

        public String getProfessorImg() {
            return professorImg;
        }

        public String getProfessorNumber() {
            return professorNumber;
        }

        public String getStatus() {
            return status;
        }

        public List<eduBean> getEdu() {
            return edu;
        }

        public List<workBean> getWork() {
            return work;
        }

        /**
         * One education entry: id, school, start and end times, hightEdu, professional and img,
         * all strings.
         */
        public static class eduBean {
            private String id;
            private String school;
            private String startTime;
            private String endTime;
            private String hightEdu;
            private String professional;
            private String img;

            public String getId() {
                return id;
            }

            public String getSchool() {
                return school;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getHightEdu() {
                return hightEdu;
            }

            public String getProfessional() {
                return professional;
            }

            public String getImg() {
                return img;
            }
        }

        /**
         * One work entry: id, company, start and end times, job and zhize, all strings.
         */
        public static class workBean {
            private String id;
            private String company;
            private String startTime;
            private String endTime;
            private String job;
            private String zhize;

            public String getId() {
                return id;
            }

            public String getCompany() {
                return company;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getJob() {
                return job;
            }

            public String getZhize() {
                return zhize;
            }
        }
    }
}
