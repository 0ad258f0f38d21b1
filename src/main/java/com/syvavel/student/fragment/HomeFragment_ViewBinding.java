/*
 * Wires HomeFragment's fields and its three click targets to views found in the given root. The
 * constructor fills the fields and listeners, and unbind clears them. Required lookups throw an
 * exception naming the field or method when an id is missing from the layout.
 */
package com.syvavel.student.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and the click handler of HomeFragment. unbind must run at most once.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View searchView;

  private View categoryView;

  private View packageCourseView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.homeContent = Utils.findRequiredViewAsType(source, R.id.home_content, "field 'homeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    // The debouncing listener drops a click that arrives right after another and forwards the view
    // to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category, "field 'category' and method 'onViewClicked'");
    // category is both a field and a click target, so the found view is cast once and reused for
    // the listener.
    target.category = Utils.castView(view, R.id.category, "field 'category'", TextView.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.package_course, "method 'onViewClicked'");
    packageCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind fail at the check above.
    this.target = null;

    target.keyword = null;
    target.searchRecycler = null;
    target.homeContent = null;
    target.category = null;
    target.tab = null;
    target.refresh = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    packageCourseView.setOnClickListener(null);
    packageCourseView = null;
  }
}
