/*
 * Sets up the teacher-recruitment screen: a title bar, three fragment-backed tabs and an apply
 * button. onEvent looks up the views and wires the back and apply buttons, then init builds the
 * tab pages, so init needs tab and pager already set by onEvent.
 */
package com.syvavel.student.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.utils.ViewPagerAdapter;
import com.syvavel.student.widget.fragment.PlatformIntroductionFragment;
import com.syvavel.student.widget.fragment.RecruitmentProcessFragment;
import com.syvavel.student.widget.fragment.RecruitmentRequirementsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师招聘: the platform introduction, the recruitment process and its requirements as tabs; the
 * button below them opens the application form.
 */
public class RecruitmentActivity extends BaseActivity {
    private TabLayout tab;
    private ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruitment;
    }

    @Override
    protected void onEvent() {
        ((TextView) findViewById(R.id.title)).setText("教师招聘");
        tab = findViewById(R.id.tab);
        pager = findViewById(R.id.pager);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        findViewById(R.id.apply).setOnClickListener(view -> startActivity(BeTeacherActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // titles and fragments are parallel lists: the title at index i labels the fragment at
        // index i, so any page added or moved has to be placed at the same position in both.
        List<String> titles = new ArrayList<>();
        List<LazyFragment> fragments = new ArrayList<>();
        titles.add("平台介绍");
        fragments.add(new PlatformIntroductionFragment());
        titles.add("招聘流程");
        fragments.add(new RecruitmentProcessFragment());
        titles.add("招聘要求");
        fragments.add(new RecruitmentRequirementsFragment());
        // The pager is linked to the tab strip first; the tabs are then filled from the adapter
        // set on the next line.
        tab.setupWithViewPager(pager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), titles, fragments));
    }
}
