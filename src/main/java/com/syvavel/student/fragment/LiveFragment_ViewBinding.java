/*
 * Connects LiveFragment's view fields and click handler to the views of its layout. The
 * constructor looks up each id in source, casts the view to the field's type and stores it. It
 * also routes clicks on txt, one_category and two_category to onViewClicked through debouncing
 * listeners. unbind clears every field and listener and nulls target, so a second unbind throws
 * IllegalStateException.
 */
package com.syvavel.student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f0905f3;

  private View view7f0903a8;

  private View view7f0905f1;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A clickable view is found once, then cast into the field and given a listener, so the field
    // and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
    view7f0905f3 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_category, "field 'one_category' and method 'onViewClicked'");
    target.one_category = Utils.castView(view, R.id.one_category, "field 'one_category'", LinearLayout.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_one_category = Utils.findRequiredViewAsType(source, R.id.tv_one_category, "field 'tv_one_category'", TextView.class);
    target.one_arrow = Utils.findRequiredViewAsType(source, R.id.one_arrow, "field 'one_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.two_category, "field 'two_category' and method 'onViewClicked'");
    target.two_category = Utils.castView(view, R.id.two_category, "field 'two_category'", LinearLayout.class);
    view7f0905f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_two_category = Utils.findRequiredViewAsType(source, R.id.tv_two_category, "field 'tv_two_category'", TextView.class);
    target.two_arrow = Utils.findRequiredViewAsType(source, R.id.two_arrow, "field 'two_arrow'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, which makes a repeat call fail the check
    // above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.txt = null;
    target.one_category = null;
    target.tv_one_category = null;
    target.one_arrow = null;
    target.two_category = null;
    target.tv_two_category = null;
    target.two_arrow = null;
    target.recycler = null;
    target.refresh = null;

    // Removing the listeners stops the views from holding the fragment after unbinding.
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
  }
}
