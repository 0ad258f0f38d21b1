/*
 * Links MoreActivity's title, tab and pager fields to views found in its layout and routes the
 * back button to onViewClicked. unbind undoes this by clearing the fields and the listener, and it
 * may be called only once.
 */
package com.syvavel.student.ui.home.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View view7f0900c4;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A missing view or one of the wrong type makes the lookup fail, with the quoted field name in
    // its message.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c4 = view;
    // Debounced so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tab = null;
    target.pager = null;

    // Detaching the listener drops the back view's reference to the activity.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
