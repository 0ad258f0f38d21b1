/*
 * Binds ExperienceActivity's views. The constructor finds each required view under the root, fills
 * the activity's fields, and sends clicks on start_date, end_date, back and confirm to
 * onViewClicked. Clickable views are stored so unbind can remove their listeners after nulling the
 * activity's fields. A second unbind throws.
 */
package com.syvavel.student.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class ExperienceActivity_ViewBinding implements Unbinder {
  private ExperienceActivity target;

  private View view7f0904f5;

  private View view7f0901c5;

  private View view7f0900c4;

  private View view7f090149;

  public ExperienceActivity_ViewBinding(ExperienceActivity target) {
    // The decor view holds the layout only after the activity's content view is set, so this
    // constructor must be called after that.
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceActivity_ViewBinding(final ExperienceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view is fetched once, so the same instance serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.start_date, "field 'start_date' and method 'onViewClicked'");
    target.start_date = Utils.castView(view, R.id.start_date, "field 'start_date'", TextView.class);
    view7f0904f5 = view;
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
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", EditText.class);
    target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", EditText.class);
    // back and confirm only handle clicks and have no activity field.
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
    ExperienceActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.start_date = null;
    target.end_date = null;
    target.company = null;
    target.post = null;
    target.duty = null;

    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f0901c5.setOnClickListener(null);
    view7f0901c5 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090149.setOnClickListener(null);
    view7f090149 = null;
  }
}
