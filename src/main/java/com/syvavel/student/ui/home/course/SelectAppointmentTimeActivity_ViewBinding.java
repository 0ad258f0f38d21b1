/*
 * Links SelectAppointmentTimeActivity's annotated fields to views in its layout and routes the
 * back button to onViewClicked. The constructor looks up each view, failing on a missing or
 * wrongly typed one, and unbind later clears those fields and the click listener so the views no
 * longer reference the activity.
 */
package com.syvavel.student.ui.home.course;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAppointmentTimeActivity_ViewBinding implements Unbinder {
  private SelectAppointmentTimeActivity target;

  private View view7f0900c4;

  public SelectAppointmentTimeActivity_ViewBinding(SelectAppointmentTimeActivity target) {
    // Searches the whole window, through its decor view, for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAppointmentTimeActivity_ViewBinding(final SelectAppointmentTimeActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c4 = view;
    // Debounced so rapid repeat taps do not call finish several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectAppointmentTimeActivity target = this.target;
    // unbind is single-use: a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
    target.refresh = null;

    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
