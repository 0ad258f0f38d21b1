/*
 * Connects TeacherDetailsActivity to its layout with ButterKnife. The constructor looks up each
 * annotated view by id under a root view, casts it and stores it in the activity's field.
 * Clickable views get a DebouncingOnClickListener that forwards to onViewClicked, which then
 * switches on the view id. unbind clears the fields and detaches those listeners, and it may run
 * only once.
 */
package com.syvavel.student.ui.home.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syvavel.student.R;
import com.syvavel.student.widget.CircleImageView;
import com.syvavel.student.widget.MyViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TeacherDetailsActivity target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View isFocusView;

  private View directMessageView;

  private View callView;

  private View teachingTimeView;

  private View backView;

  private View appointmentView;

  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
    // With only the activity given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under the root or the view has the
    // wrong type; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back_image = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'back_image'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind, and given a listener. The debouncing listener drops taps that come too quickly after
    // an earlier one.
    view = Utils.findRequiredView(source, R.id.is_focus, "field 'isFocus' and method 'onViewClicked'");
    target.isFocus = Utils.castView(view, R.id.is_focus, "field 'isFocus'", TextView.class);
    isFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.direct_message, "field 'directMessage' and method 'onViewClicked'");
    target.directMessage = Utils.castView(view, R.id.direct_message, "field 'directMessage'", TextView.class);
    directMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.labelOne = Utils.findRequiredViewAsType(source, R.id.label_one, "field 'labelOne'", TextView.class);
    target.labelTwo = Utils.findRequiredViewAsType(source, R.id.label_two, "field 'labelTwo'", TextView.class);
    target.labelThree = Utils.findRequiredViewAsType(source, R.id.label_three, "field 'labelThree'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fansCount'", TextView.class);
    target.teachingTime = Utils.findRequiredViewAsType(source, R.id.teaching_time, "field 'teachingTime'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager2.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teaching_time, "field 'll_teaching_time' and method 'onViewClicked'");
    target.ll_teaching_time = Utils.castView(view, R.id.ll_teaching_time, "field 'll_teaching_time'", LinearLayout.class);
    teachingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_teacher_details = Utils.findRequiredViewAsType(source, R.id.cl_teacher_details, "field 'cl_teacher_details'", ConstraintLayout.class);
    // Back and appointment have no activity field; they are found only so their clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment, "method 'onViewClicked'");
    appointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back_image = null;
    target.img = null;
    target.name = null;
    target.star = null;
    target.isFocus = null;
    target.directMessage = null;
    target.labelOne = null;
    target.labelTwo = null;
    target.labelThree = null;
    target.score = null;
    target.price = null;
    target.fansCount = null;
    target.teachingTime = null;
    target.tab = null;
    target.pager = null;
    target.refresh = null;
    target.call = null;
    target.ll_teaching_time = null;
    target.cl_teacher_details = null;

    isFocusView.setOnClickListener(null);
    isFocusView = null;
    directMessageView.setOnClickListener(null);
    directMessageView = null;
    callView.setOnClickListener(null);
    callView = null;
    teachingTimeView.setOnClickListener(null);
    teachingTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
  }
}
