/*
 * Connects InputActivity to its layout through ButterKnife: it fills the title and content fields
 * and routes clicks on back and save to onViewClicked. unbind clears those fields and listeners
 * and throws if called a second time.
 */
package com.syvavel.student.ui.mine.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  private View view7f0900c4;

  private View view7f090482;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view of the wrong type, throws here rather than later as a null field
    // in the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a repeated call fails before it touches anything.
   */
  @Override
  public void unbind() {
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;

    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
  }
}
