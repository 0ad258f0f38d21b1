/*
 * Binds OpenClassPlaybackActivity's title, recycler and refresh fields to views found in source
 * and routes clicks on back to onViewClicked. unbind clears the fields, detaches the listener and
 * throws IllegalStateException if called a second time.
 */
package com.syvavel.student.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenClassPlaybackActivity_ViewBinding implements Unbinder {
  private OpenClassPlaybackActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backView;

  public OpenClassPlaybackActivity_ViewBinding(OpenClassPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenClassPlaybackActivity_ViewBinding(final OpenClassPlaybackActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OpenClassPlaybackActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
    target.refresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
