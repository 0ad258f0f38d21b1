/*
 * Binds CourseDetailsActivity's annotated fields to views in its layout and routes clicks on head,
 * focus, buy and back to onViewClicked. The constructor finds each view by id under the given root
 * and casts it to the field's type. Click views are kept in fields so unbind can detach their
 * listeners, and unbind also nulls every bound field. The first unbind clears target; a second
 * call throws.
 */
package com.syvavel.student.ui.home.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.syvavel.student.widget.CircleImageView;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses null as the already-cleared marker.
   */
  private CourseDetailsActivity target;

  /**
   * These views are kept only to remove their listeners in unbind. back has no field in the
   * activity, so backClickView is its only reference.
   */
  private View headClickView;
  private View focusClickView;
  private View buyClickView;
  private View backClickView;

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Uses the window's decor view as the root, so every required id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", CircleImageView.class);
    // head is both a field and a click target. It is found as a plain View first, so the same view
    // can be cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
    headClickView = view;
    // The debouncing listener drops rapid repeat taps before calling the shared handler, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.focus, "field 'focus' and method 'onViewClicked'");
    target.focus = Utils.castView(view, R.id.focus, "field 'focus'", TextView.class);
    focusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'studentCount'", TextView.class);
    target.packageCourse = Utils.findRequiredViewAsType(source, R.id.package_course, "field 'packageCourse'", TextView.class);
    target.studentRecycler = Utils.findRequiredViewAsType(source, R.id.student_recycler, "field 'studentRecycler'", RecyclerView.class);
    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", RecyclerView.class);
    // back is bound only for the click method, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // Fails fast on a second unbind instead of clearing an already-released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.title = null;
    target.cover = null;
    target.courseTitle = null;
    target.price = null;
    target.duration = null;
    target.chapter = null;
    target.level = null;
    target.head = null;
    target.type = null;
    target.name = null;
    target.star = null;
    target.focus = null;
    target.intro = null;
    target.buy = null;
    target.studentCount = null;
    target.packageCourse = null;
    target.studentRecycler = null;
    target.courseRecycler = null;

    // Removing the listeners ends the listener's reference to the activity; then the stored views
    // are dropped.
    headClickView.setOnClickListener(null);
    headClickView = null;
    focusClickView.setOnClickListener(null);
    focusClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
