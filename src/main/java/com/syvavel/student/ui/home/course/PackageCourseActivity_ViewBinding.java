/*
 * Connects PackageCourseActivity to its views. It finds each view by id, casts it and stores it in
 * the activity's fields, including the refresh layout. Clicks on back, on the sort label and on
 * the foreign toggle all go to onViewClicked through debouncing listeners, and unbind clears the
 * fields and listeners once.
 */
package com.syvavel.student.ui.home.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PackageCourseActivity_ViewBinding implements Unbinder {
  private PackageCourseActivity target;

  private View sortingView;

  private View backView;

  private View isForeignView;

  @UiThread
  public PackageCourseActivity_ViewBinding(PackageCourseActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageCourseActivity_ViewBinding(final PackageCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.sorting, "field 'sorting' and method 'onViewClicked'");
    target.sorting = Utils.castView(view, R.id.sorting, "field 'sorting'", TextView.class);
    sortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // back and isForeign have no fields; their views are kept only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isForeign, "method 'onViewClicked'");
    isForeignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageCourseActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sorting = null;
    target.select = null;
    target.recycler = null;
    target.refresh = null;

    sortingView.setOnClickListener(null);
    sortingView = null;
    backView.setOnClickListener(null);
    backView = null;
    isForeignView.setOnClickListener(null);
    isForeignView = null;
  }
}
