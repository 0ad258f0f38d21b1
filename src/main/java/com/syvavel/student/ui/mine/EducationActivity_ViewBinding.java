/*
 * Wires EducationActivity's views for ButterKnife. The constructor looks up each bound view under
 * the given root, assigns the activity's fields, and routes clicks on the two date fields, the
 * diploma image, back and confirm to onViewClicked. Each clickable view is also kept in a field so
 * unbind can detach its listener. unbind then nulls the activity's fields and may run only once.
 */
package com.syvavel.student.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class EducationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private EducationActivity target;

  private View view7f0904f5;

  private View view7f0901c5;

  private View view7f09018c;

  private View view7f0900c4;

  private View view7f090149;

  public EducationActivity_ViewBinding(EducationActivity target) {
    // Uses the window's decor view as the root, so binding must happen after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public EducationActivity_ViewBinding(final EducationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.education = Utils.findRequiredViewAsType(source, R.id.education, "field 'education'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'start_date' and method 'onViewClicked'");
    target.start_date = Utils.castView(view, R.id.start_date, "field 'start_date'", TextView.class);
    view7f0904f5 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'end_date' and method 'onViewClicked'");
    target.end_date = Utils.castView(view, R.id.end_date, "field 'end_date'", TextView.class);
    view7f0901c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", EditText.class);
    target.professional = Utils.findRequiredViewAsType(source, R.id.professional, "field 'professional'", EditText.class);
    view = Utils.findRequiredView(source, R.id.diploma, "field 'diploma' and method 'onViewClicked'");
    target.diploma = Utils.castView(view, R.id.diploma, "field 'diploma'", ImageView.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and confirm have no field in the activity, so only their views are kept for removing
    // the listener.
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

  @Override
  public void unbind() {
    EducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.education = null;
    target.start_date = null;
    target.end_date = null;
    target.school = null;
    target.professional = null;
    target.diploma = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
  }
}
