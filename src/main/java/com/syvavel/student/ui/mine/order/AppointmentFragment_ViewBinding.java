/*
 * Looks up the fragment's recycler and refresh views inside the given view and assigns them to its
 * fields; unbind sets both fields back to null.
 */
package com.syvavel.student.ui.mine.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppointmentFragment_ViewBinding implements Unbinder {
  private AppointmentFragment target;

  public AppointmentFragment_ViewBinding(AppointmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain both ids.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
  }
}
