/*
 * Finds the title, recycler and back views inside the given root, assigns the first two to the
 * activity's fields and routes clicks on back to onViewClicked; unbind undoes each of these steps.
 */
package com.syvavel.student.ui.home.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class ShowAlbumActivity_ViewBinding implements Unbinder {
  private ShowAlbumActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the back view.
   */
  private View view7f0900c4;

  public ShowAlbumActivity_ViewBinding(ShowAlbumActivity target) {
    // With no root given, the window's decor view is searched, which holds the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShowAlbumActivity_ViewBinding(final ShowAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c4 = view;
    // This listener ignores a click that arrives too soon after the previous one, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowAlbumActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;

    // Removing the listener stops it from keeping a reference to the activity after unbind.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
