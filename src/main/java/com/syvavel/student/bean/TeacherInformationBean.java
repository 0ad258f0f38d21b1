/*
 * Groups a nested TeacherInfoBean with voice and text strings and four lists of image, avatar and
 * comment entries. The nested TeacherInfoBean is a different class from the top-level one in the
 * same package and holds only headerImg and name. Every field has a getter only, and a list whose
 * key was absent is null.
 */
package com.syvavel.student.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherInformationBean {
    private TeacherInfoBean teacherInfo;
    private String voice;
    private String text;
    private List<AchievementBean> achievement;
    private List<PhotoAlbumBean> photoAlbum;
    private List<StudentBean> student;
    private List<CommentBean> comment;

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public String getVoice() {
        return voice;
    }

    public String getText() {
        return text;
    }

    public List<AchievementBean> getAchievement() {
        return achievement;
    }

    public List<PhotoAlbumBean> getPhotoAlbum() {
        return photoAlbum;
    }

    public List<StudentBean> getStudent() {
        return student;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * Inside this file the name TeacherInfoBean means this nested class, so getTeacherInfo returns
     * it and not the top-level class of the same name.
     */
    public static class TeacherInfoBean {
        private String headerImg;
        private String name;

        public String getHeaderImg() {
            return headerImg;
        }

        public String getName() {
            return name;
        }
    }

    public static class AchievementBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Only this entry type implements Serializable, so only it can be stored through Java
     * serialization, as Android's putSerializable requires.
     */
    public static class PhotoAlbumBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class StudentBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * content and time are plain strings; time is not parsed or ordered here.
     */
    public static class CommentBean {
        private String avatar;
        private String content;
        private String time;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
