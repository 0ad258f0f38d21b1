/*
 * Connects ChangePhoneActivity to its layout through ButterKnife: it finds the title, phone, code
 * and send-code views and stores them in the activity's fields. It also routes clicks on
 * send-code, back and confirm to onViewClicked. unbind undoes both steps and may run only once.
 */
package com.syvavel.student.ui.mine.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChangePhoneActivity target;

  /**
   * Each view field keeps the view that got a listener, so unbind can remove that listener later.
   */
  private View view7f0900c4;

  private View view7f090149;

  private View view7f0904a9;

  /**
   * Binds against the window's decor view, so views are looked up across the whole activity
   * window.
   */
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type, so a layout
    // change shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // The send-code view is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'onViewClicked'");
    target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
    view7f0904a9 = view;
    // The debouncing listener ignores a click that comes while another click is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
   * Clears the activity's view fields and listeners so the views no longer point back to the
   * activity; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phone = null;
    target.code = null;
    target.send_code = null;

    // Listeners are removed before each field is dropped, since the field is the only reference to
    // that view kept here.
    view7f0904a9.setOnClickListener(null);
    view7f0904a9 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
  }
}
