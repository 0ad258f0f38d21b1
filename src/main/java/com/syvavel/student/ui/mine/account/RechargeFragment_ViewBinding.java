/*
 * Connects RechargeFragment's amount field and two option icons to views under the given root.
 * Clicks on both icons and on the recharge button all go to the single onViewClicked(View), which
 * branches on the view id. Each clicked view is kept in its own field so unbind can remove its
 * listener, and unbind nulls target first so that a second call throws.
 */
package com.syvavel.student.ui.mine.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  private RechargeFragment target;

  private View wxSelectView;

  private View zfbSelectView;

  private View rechargeView;

  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    // Each option icon is both a bound field and a click source, so one lookup feeds castView and
    // the listener.
    view = Utils.findRequiredView(source, R.id.wx_select, "field 'wxSelect' and method 'onViewClicked'");
    target.wxSelect = Utils.castView(view, R.id.wx_select, "field 'wxSelect'", ImageView.class);
    wxSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_select, "field 'zfbSelect' and method 'onViewClicked'");
    target.zfbSelect = Utils.castView(view, R.id.zfb_select, "field 'zfbSelect'", ImageView.class);
    zfbSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recharge button has no field in the fragment; it is kept only in rechargeView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.wxSelect = null;
    target.zfbSelect = null;

    // Detaching the listeners stops later taps from reaching a fragment whose view fields have
    // just been nulled.
    wxSelectView.setOnClickListener(null);
    wxSelectView = null;
    zfbSelectView.setOnClickListener(null);
    zfbSelectView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
