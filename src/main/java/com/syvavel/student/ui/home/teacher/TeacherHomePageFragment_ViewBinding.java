/*
 * Connects TeacherHomePageFragment to its inflated layout using ButterKnife's helpers. The
 * constructor looks up each required view by id in source, stores it in the matching fragment
 * field with a type check, and gives five views debouncing click listeners that all forward to
 * onViewClicked. unbind undoes this by clearing the fragment's view fields and detaching those
 * listeners. It can run only once.
 */
package com.syvavel.student.ui.home.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class TeacherHomePageFragment_ViewBinding implements Unbinder {
  private TeacherHomePageFragment target;

  /**
   * The five clickable views are kept here only so unbind can detach their listeners.
   */
  private View view7f090664;

  private View view7f0903ab;

  private View view7f090354;

  private View view7f090359;

  private View view7f090355;

  public TeacherHomePageFragment_ViewBinding(final TeacherHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.achievementModule = Utils.findRequiredViewAsType(source, R.id.achievement_module, "field 'achievementModule'", ConstraintLayout.class);
    target.albumModule = Utils.findRequiredViewAsType(source, R.id.album_module, "field 'albumModule'", ConstraintLayout.class);
    target.introModule = Utils.findRequiredViewAsType(source, R.id.intro_module, "field 'introModule'", ConstraintLayout.class);
    target.studentModule = Utils.findRequiredViewAsType(source, R.id.student_module, "field 'studentModule'", ConstraintLayout.class);
    target.commentModule = Utils.findRequiredViewAsType(source, R.id.comment_module, "field 'commentModule'", ConstraintLayout.class);
    target.achievementRecycler = Utils.findRequiredViewAsType(source, R.id.achievement_recycler, "field 'achievementRecycler'", RecyclerView.class);
    target.albumRecycler = Utils.findRequiredViewAsType(source, R.id.album_recycler, "field 'albumRecycler'", RecyclerView.class);
    // voice_intro is both a bound field and a click target, so it is looked up once as a plain
    // View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.voice_intro, "field 'voiceIntro' and method 'onViewClicked'");
    target.voiceIntro = Utils.castView(view, R.id.voice_intro, "field 'voiceIntro'", ConstraintLayout.class);
    view7f090664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.voice_length, "field 'voiceLength'", TextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_all, "field 'openAll' and method 'onViewClicked'");
    target.openAll = Utils.castView(view, R.id.open_all, "field 'openAll'", TextView.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentsRecycler = Utils.findRequiredViewAsType(source, R.id.students_recycler, "field 'studentsRecycler'", RecyclerView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    // more_album, more_students and more_comment are click targets only; no fragment field
    // receives them, and each forwards its own view to onViewClicked for the id switch.
    view = Utils.findRequiredView(source, R.id.more_album, "method 'onViewClicked'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_students, "method 'onViewClicked'");
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_comment, "method 'onViewClicked'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherHomePageFragment target = this.target;
    // target is cleared on the first call, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.achievementModule = null;
    target.albumModule = null;
    target.introModule = null;
    target.studentModule = null;
    target.commentModule = null;
    target.achievementRecycler = null;
    target.albumRecycler = null;
    target.voiceIntro = null;
    target.voiceLength = null;
    target.textIntro = null;
    target.openAll = null;
    target.studentsRecycler = null;
    target.commentRecycler = null;

    // Detaching each listener removes the last reference from these views back to the fragment
    // through the anonymous click classes.
    view7f090664.setOnClickListener(null);
    view7f090664 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
  }
}
