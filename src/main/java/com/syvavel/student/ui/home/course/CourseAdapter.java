/*
 * Pager adapter for the course subcategories, taking each page title from its classification's
 * name; titles and fragments are matched by position.
 */
package com.syvavel.student.ui.home.course;

import androidx.fragment.app.FragmentManager;

import com.syvavel.student.bean.CourseClassificationBean;
import com.syvavel.student.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程二级分类的ViewPager适配器，标题取自分类名
 */
public class CourseAdapter extends ViewPagerAdapter {

    public CourseAdapter(FragmentManager fm, List<CourseClassificationBean.ListBean> titles, List<CourseFragment> fragments) {
        super(fm, names(titles), fragments);
    }

    /**
     * Static so it can run inside the super call; an empty list gives no titles.
     */
    private static List<String> names(List<CourseClassificationBean.ListBean> titles) {
        List<String> names = new ArrayList<>();
        for (CourseClassificationBean.ListBean title : titles) {
            names.add(title.getName());
        }
        return names;
    }
}
