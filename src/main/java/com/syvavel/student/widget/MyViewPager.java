/*
 * A ViewPager subclass that adds no behaviour; its one constructor is the one XML inflation calls.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the course category pages.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
