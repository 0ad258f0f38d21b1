/*
 * Connects TeacherCourseFragment to its layout. The constructor looks up the three RecyclerViews
 * into the fragment's fields and routes clicks on the three more buttons to onViewClicked. unbind
 * then reverses both steps.
 */
package com.syvavel.student.ui.home.teacher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class TeacherCourseFragment_ViewBinding implements Unbinder {
  private TeacherCourseFragment target;

  /**
   * The three button views are kept only so unbind can remove their click listeners.
   */
  private View view7f090357;

  private View view7f090356;

  private View view7f090358;

  public TeacherCourseFragment_ViewBinding(final TeacherCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain all three lists.
    target.liveRecycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'liveRecycler'", RecyclerView.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", RecyclerView.class);
    target.playbackRecycler = Utils.findRequiredViewAsType(source, R.id.playback_recycler, "field 'playbackRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_live, "method 'onViewClicked'");
    view7f090357 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a burst
    // of taps is less likely to start MoreActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_course, "method 'onViewClicked'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_playback, "method 'onViewClicked'");
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherCourseFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveRecycler = null;
    target.courseRecycler = null;
    target.playbackRecycler = null;

    // Removing the listeners drops their references to the fragment.
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
  }
}
