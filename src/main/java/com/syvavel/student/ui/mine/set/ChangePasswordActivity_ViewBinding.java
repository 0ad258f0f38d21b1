/*
 * Connects a ChangePasswordActivity to its layout. The constructor looks up the four text views
 * and the back and confirm buttons, assigns the text views to the activity's fields, and installs
 * click listeners that forward to onViewClicked. unbind undoes all of this, and it may run only
 * once.
 */
package com.syvavel.student.ui.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view2131296452;

  private View view2131296585;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * before this constructor runs.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.confirm_password = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirm_password'", TextView.class);
    // Each button view is kept in a field only so unbind can detach its listener later.
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself
    // after the previous one.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.username = null;
    target.password = null;
    target.confirm_password = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
