/*
 * Binds CourseActivity's title, refresh, tab, pager and banner fields to views found by id under a
 * root view, and routes clicks on the back view to onViewClicked. The one-argument constructor
 * uses the window's decor view as the root, so it needs the activity's content view to be set
 * already. unbind sets the fields back to null, removes the click listener, and throws if it is
 * called a second time.
 */
package com.syvavel.student.ui.home.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.widget.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131296452;

  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(final CourseActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296452 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refresh = null;
    target.tab = null;
    target.pager = null;
    target.banner = null;

    // Removing the listener drops the listener's reference to the activity once bindings are
    // cleared.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
