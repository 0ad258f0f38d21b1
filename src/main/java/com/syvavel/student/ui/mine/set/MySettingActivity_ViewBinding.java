/*
 * Binds a MySettingActivity to its layout. It finds the title, version and cache labels and four
 * buttons, and points every button's click at onViewClicked, which switches on the view id. unbind
 * clears the labels and detaches each listener.
 */
package com.syvavel.student.ui.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  private MySettingActivity target;

  private View view2131296452;

  private View view2131296545;

  private View view2131296563;

  private View view2131296720;

  /**
   * The search starts from the window's decor view, so setContentView must already have run.
   */
  public MySettingActivity_ViewBinding(MySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    // Each button view is stored in its own field only so unbind can remove its listener.
    // view2131296563 holds clear_cache and view2131296545 holds change_password, which is not the
    // order in which they are assigned.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296452 = view;
    // All four listeners debounce in the same way: a click that arrives before the listener
    // re-enables after the previous one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onViewClicked'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password, "method 'onViewClicked'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // A repeated unbind throws, because target is set to null on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.version = null;
    target.cache = null;

    // Listeners are removed before the fields are nulled, so the buttons no longer hold references
    // back to the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
