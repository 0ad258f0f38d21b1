/*
 * Connects CourseFragment to its views under a root view. It finds each view by id, casts it and
 * stores it in the fragment's fields. Clicks on the sort label and on the foreign toggle go to
 * onViewClicked through debouncing listeners, and unbind undoes all of this once.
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

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View sortingView;

  private View isForeignView;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when source lacks the id, so the layout
    // must contain every id bound here.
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
    // isForeign has no field; the view is kept only so unbind can remove its listener.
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
    CourseFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sorting = null;
    target.select = null;
    target.recycler = null;

    sortingView.setOnClickListener(null);
    sortingView = null;
    isForeignView.setOnClickListener(null);
    isForeignView = null;
  }
}
