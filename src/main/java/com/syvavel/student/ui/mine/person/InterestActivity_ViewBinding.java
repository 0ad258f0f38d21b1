/*
 * Connects InterestActivity to its layout through ButterKnife: it fills the title, recycler and
 * refresh fields, and routes clicks on back and confirm to onViewClicked. unbind clears those
 * fields and listeners, and it fails if called twice.
 */
package com.syvavel.student.ui.mine.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InterestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private InterestActivity target;

  private View view7f0900c4;

  private View view7f090149;

  /**
   * Uses the window's decor view, so every lookup searches the whole activity window.
   */
  public InterestActivity_ViewBinding(InterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type, so the activity
    // never gets a null field from a layout mismatch.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back and confirm views are kept only so unbind can remove their listeners; the activity
    // itself does not store them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view7f090149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this runs the activity's view fields are null, so the activity code must not touch them
   * afterwards.
   */
  @Override
  public void unbind() {
    InterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
    target.refresh = null;

    // Listeners are removed before the references are dropped, so no click can still reach the
    // activity.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
  }
}
