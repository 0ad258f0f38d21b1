package com.syvavel.student.ui.home.course;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvavel.student.bean.CourseClassificationBean;

import java.util.List;

/**
 * 课程二级分类的ViewPager适配器，标题取自分类名
 */
public class CourseAdapter extends FragmentPagerAdapter {
    private List<CourseClassificationBean.ListBean> titles;
    private List<CourseFragment> fragments;

    public CourseAdapter(FragmentManager fm, List<CourseClassificationBean.ListBean> titles, List<CourseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getName();
    }
}
