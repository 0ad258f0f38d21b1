/*
 * Binds CourseAfterActivity's title, refresh and recycler fields to views in its layout and routes
 * clicks on the back view to onViewClicked; unbind reverses both. Every lookup is required, so
 * construction fails if any of these ids is missing from the layout or has the wrong view type.
 */
package com.syvavel.student.ui.mine.after;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseAfterActivity_ViewBinding implements Unbinder {
  private CourseAfterActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View view2131296452;

  @UiThread
  public CourseAfterActivity_ViewBinding(CourseAfterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAfterActivity_ViewBinding(final CourseAfterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAfterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refresh = null;
    target.recycler = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
