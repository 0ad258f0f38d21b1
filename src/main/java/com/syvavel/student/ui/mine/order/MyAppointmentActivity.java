/*
 * Shows the user's appointments as six scrollable tabs, each an AppointmentFragment filtered by a
 * type string. The tab index doubles as the type, and init can open a chosen tab from the
 * currentId extra read in onEvent.
 */
package com.syvavel.student.ui.mine.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约: one AppointmentFragment tab per appointment type. The tab index is the type, so extra
 * "currentId" (a type, e.g. "4" for 待评价) names the tab to open.
 */
public class MyAppointmentActivity extends BaseActivity {
    private TabLayout tab;
    private ViewPager pager;
    private String currentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void onEvent() {
        ((TextView) findViewById(R.id.title)).setText("我的预约");
        tab = findViewById(R.id.tab);
        pager = findViewById(R.id.pager);
        findViewById(R.id.back).setOnClickListener(view -> finish());
        currentId = getIntent().getStringExtra("currentId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        List<String> typeNames = new ArrayList<>();
        List<LazyFragment> fragments = new ArrayList<>();
        // AppointmentFragment's own default type "0" is the tab of all appointments.
        typeNames.add("全部");
        typeNames.add("待授课");
        typeNames.add("已授课");
        typeNames.add("已退课");
        typeNames.add("待评价");
        typeNames.add("已评价");
        // Tab i gets argument type "i", so the order of typeNames fixes the type codes: 全部 is "0",
        // 待授课 "1", and so on through 已评价 "5".
        for (int i = 0; i < typeNames.size(); i++) {
            AppointmentFragment fragment = new AppointmentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "" + i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Scrollable mode lets the six titles keep their width instead of being squeezed to fit
        // the screen.
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.setupWithViewPager(pager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), typeNames, fragments));
        // Selecting the tab has to come after setAdapter, since the pager has no pages before
        // that; with no extra, the first tab, 全部, stays selected.
        if (currentId != null) {
            pager.setCurrentItem(Integer.parseInt(currentId));
        }
    }
}
