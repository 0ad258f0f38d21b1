/*
 * Tabbed screen holding three MoreFragment pages in a ViewPager, one per tab name. Each fragment
 * receives its tab index as the "type" string together with the teacherId from the extras. The
 * pager opens on the "position" extra, so callers pick the starting tab.
 */
package com.syvavel.student.ui.home.teacher;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Stays 0, the first tab, when no extras are present.
     */
    private int currentPosition;
    private String teacherId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void onEvent() {
        title.setText("更多");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
      initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt falls back to 0 when the key is missing.
            currentPosition = extras.getInt("position");
            teacherId = extras.getString("teacherId");
        }
        List<String> typeNames = new ArrayList<>();
        List<LazyFragment> fragments = new ArrayList<>();
        typeNames.add("直播");
        typeNames.add("课程");
        typeNames.add("回放");
        for (int i = 0; i < typeNames.size(); i++) {
            MoreFragment moreFragment = new MoreFragment();
            Bundle bundle = new Bundle();
            // Tab order sets type: "0", "1" and "2" for the three names above.
            bundle.putString("type", "" + i);
            bundle.putString("teacherId",teacherId);
            moreFragment.setArguments(bundle);
            fragments.add(moreFragment);
        }
        // setupWithViewPager also listens for adapter changes, so the tabs fill in once the
        // adapter below is attached.
        tab.setupWithViewPager(pager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), typeNames, fragments);
        pager.setAdapter(viewPagerAdapter);
        // ViewPager clamps an out-of-range index, e.g. position 5 opens the last tab, index 2.
        pager.setCurrentItem(currentPosition);

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
