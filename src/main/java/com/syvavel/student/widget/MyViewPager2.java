/*
 * Sizes a ViewPager to the height of the page at the current item index instead of the full height
 * it is offered. onMeasure first measures normally for width, then measures that child again with
 * the pager's own specs. measureHeight then applies the parent's height mode to the child's
 * height.
 */
package com.syvavel.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager2 extends ViewPager {

    public MyViewPager2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取当前界面的view，怎么获取呢，通过当前item的索引下标去获取指定的view
        View child = getChildAt(getCurrentItem());
        // Before any page is attached getChildAt returns null, and measureHeight then yields zero
        // unless the height is exact.
        if (child != null) {
            // 然后在对view进行测量
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));
    }

    private int measureHeight(int measureSpec, View child) {
        int result = 0;
        int heightMode = View.MeasureSpec.getMode(measureSpec);
        int heightSize = View.MeasureSpec.getSize(measureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            result = heightSize;
        } else {
            // 获取当前界面的view，得到其高
            result = child == null ? 0 : child.getMeasuredHeight();
            // Example: a child measured at 600 px under an AT_MOST limit of 400 gives 400, while
            // UNSPECIFIED keeps 600.
            if (heightMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, heightSize);
            }
        }
        return result;
    }

    /**
     * Measures the view with no limits.
     */
    public void measureView(View view) {
        // A zero size with UNSPECIFIED mode puts no limit on the view, so afterwards its measured
        // width and height are its natural size.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }

}
