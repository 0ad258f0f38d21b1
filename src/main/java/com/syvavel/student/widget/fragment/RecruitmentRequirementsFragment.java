/*
 * Lazily loaded fragment that only inflates the recruitment requirements layout, with init and
 * initView empty, so it shows static layout content.
 */
package com.syvavel.student.widget.fragment;

import android.os.Bundle;

import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;

public class RecruitmentRequirementsFragment extends LazyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recruitment_requirements;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
