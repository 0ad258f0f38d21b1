/*
 * Wires HomeworkActivity's fields to the views of its layout and sends clicks from nine views to
 * the single onViewClicked(View) method, passing the clicked view so that method can tell them
 * apart. The bound ids fall into three groups by prefix, teacher_decorate, student_commit and
 * teacher_approval, each with content, voice and file modules plus title views. Every lookup is
 * required, so construction throws if a layout lacks one of these ids or holds a view of another
 * type there. unbind undoes both the field assignments and the listeners.
 */
package com.syvavel.student.ui.mine.after;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  /**
   * Each of these fields holds a view that was given a click listener. They are read only in
   * unbind, to clear those listeners.
   */
  private View view2131297605;

  private View view2131297601;

  private View view2131297545;

  private View view2131297548;

  private View view2131297589;

  private View view2131296452;

  private View view2131297550;

  private View view2131297593;

  private View view2131296585;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    // Form used with an activity: it searches from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
    // The field is kept for unbind. The listeners below capture the constructor's final parameter
    // instead, which shadows this field.
    this.target = target;

    // Reused for each id that needs both a field and a listener: findRequiredView fetches the view
    // once, castView checks its type for the field, and the same object then gets the listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacherDecorateContent = Utils.findRequiredViewAsType(source, R.id.teacher_decorate_content, "field 'teacherDecorateContent'", EditText.class);
    target.teacherDecorateContentModule = Utils.findRequiredViewAsType(source, R.id.teacher_decorate_content_module, "field 'teacherDecorateContentModule'", ConstraintLayout.class);
    // The quoted description is used in the exception message when the id is absent, naming both
    // the field and the handler that needed the view.
    view = Utils.findRequiredView(source, R.id.teacher_decorate_voice_intro, "field 'teacher_decorate_voice_intro' and method 'onViewClicked'");
    target.teacher_decorate_voice_intro = Utils.castView(view, R.id.teacher_decorate_voice_intro, "field 'teacher_decorate_voice_intro'", ConstraintLayout.class);
    view2131297605 = view;
    // The debouncing listener filters a rapid repeat tap, so onViewClicked runs once for it. p0 is
    // the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are bound with findRequiredViewAsType, which does one
    // lookup and a type check.
    target.teacherDecorateVoiceLength = Utils.findRequiredViewAsType(source, R.id.teacher_decorate_voice_length, "field 'teacherDecorateVoiceLength'", TextView.class);
    target.teacherDecorateVoiceModule = Utils.findRequiredViewAsType(source, R.id.teacher_decorate_voice_module, "field 'teacherDecorateVoiceModule'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.teacher_decorate_file, "field 'teacherDecorateFile' and method 'onViewClicked'");
    target.teacherDecorateFile = Utils.castView(view, R.id.teacher_decorate_file, "field 'teacherDecorateFile'", TextView.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teacherDecorateFileModule = Utils.findRequiredViewAsType(source, R.id.teacher_decorate_file_module, "field 'teacherDecorateFileModule'", ConstraintLayout.class);
    // These are the student-side views. The view student_commit_voice_length is stored in the
    // field voiceLength, so here the field name does not follow the id.
    target.studentCommitContent = Utils.findRequiredViewAsType(source, R.id.student_commit_content, "field 'studentCommitContent'", EditText.class);
    target.studentCommitContentModule = Utils.findRequiredViewAsType(source, R.id.student_commit_content_module, "field 'studentCommitContentModule'", ConstraintLayout.class);
    target.voiceLength = Utils.findRequiredViewAsType(source, R.id.student_commit_voice_length, "field 'voiceLength'", TextView.class);
    target.studentCommitVoiceModule = Utils.findRequiredViewAsType(source, R.id.student_commit_voice_module, "field 'studentCommitVoiceModule'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.student_commit_file, "field 'studentCommitFile' and method 'onViewClicked'");
    target.studentCommitFile = Utils.castView(view, R.id.student_commit_file, "field 'studentCommitFile'", TextView.class);
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentCommitFileModule = Utils.findRequiredViewAsType(source, R.id.student_commit_file_module, "field 'studentCommitFileModule'", ConstraintLayout.class);
    // The three teacher_approval modules are bound here. Their content, voice-length and file
    // views are bound further down, after the student views.
    target.teacherApprovalContentModule = Utils.findRequiredViewAsType(source, R.id.teacher_approval_content_module, "field 'teacherApprovalContentModule'", ConstraintLayout.class);
    target.teacherApprovalVoiceModule = Utils.findRequiredViewAsType(source, R.id.teacher_approval_voice_module, "field 'teacherApprovalVoiceModule'", ConstraintLayout.class);
    target.teacherApprovalFileModule = Utils.findRequiredViewAsType(source, R.id.teacher_approval_file_module, "field 'teacherApprovalFileModule'", ConstraintLayout.class);
    target.teacherDecorateTitle = Utils.findRequiredViewAsType(source, R.id.teacher_decorate_title, "field 'teacherDecorateTitle'", TextView.class);
    target.studentCommitTitle = Utils.findRequiredViewAsType(source, R.id.student_commit_title, "field 'studentCommitTitle'", TextView.class);
    target.teacherApprovalTitle = Utils.findRequiredViewAsType(source, R.id.teacher_approval_title, "field 'teacherApprovalTitle'", TextView.class);
    // Two progress pairs are bound: main_progress with tv_teacher_progress here, and
    // approval_progress with tv_teacher_approval_progress further down.
    target.main_progress = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'main_progress'", ProgressBar.class);
    target.tv_teacher_progress = Utils.findRequiredViewAsType(source, R.id.tv_teacher_progress, "field 'tv_teacher_progress'", TextView.class);
    // The student_commit_start_record view goes into the field startRecord and is also made
    // clickable.
    view = Utils.findRequiredView(source, R.id.student_commit_start_record, "field 'startRecord' and method 'onViewClicked'");
    target.startRecord = Utils.castView(view, R.id.student_commit_start_record, "field 'startRecord'", TextView.class);
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.teacher_approval_content = Utils.findRequiredViewAsType(source, R.id.teacher_approval_content, "field 'teacher_approval_content'", TextView.class);
    target.teacher_approval_voice_length = Utils.findRequiredViewAsType(source, R.id.teacher_approval_voice_length, "field 'teacher_approval_voice_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teacher_approval_file, "field 'teacher_approval_file' and method 'onViewClicked'");
    target.teacher_approval_file = Utils.castView(view, R.id.teacher_approval_file, "field 'teacher_approval_file'", TextView.class);
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.approval_progress = Utils.findRequiredViewAsType(source, R.id.approval_progress, "field 'approval_progress'", ProgressBar.class);
    target.tv_teacher_approval_progress = Utils.findRequiredViewAsType(source, R.id.tv_teacher_approval_progress, "field 'tv_teacher_approval_progress'", TextView.class);
    target.teacher_approval = Utils.findRequiredViewAsType(source, R.id.teacher_approval, "field 'teacher_approval'", LinearLayout.class);
    // From here on, the views get only a listener and no field. HomeworkActivity can reach them
    // only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_commit_voice_intro, "method 'onViewClicked'");
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_approval_voice_intro, "method 'onViewClicked'");
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the nine listeners. unbind clears them in the same order they were set
    // here.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call throw
    // IllegalStateException instead of touching the activity again.
    HomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so any HomeworkActivity
    // code that runs after unbind sees null for every one of them.
    target.title = null;
    target.teacherDecorateContent = null;
    target.teacherDecorateContentModule = null;
    target.teacher_decorate_voice_intro = null;
    target.teacherDecorateVoiceLength = null;
    target.teacherDecorateVoiceModule = null;
    target.teacherDecorateFile = null;
    target.teacherDecorateFileModule = null;
    target.studentCommitContent = null;
    target.studentCommitContentModule = null;
    target.voiceLength = null;
    target.studentCommitVoiceModule = null;
    target.studentCommitFile = null;
    target.studentCommitFileModule = null;
    target.teacherApprovalContentModule = null;
    target.teacherApprovalVoiceModule = null;
    target.teacherApprovalFileModule = null;
    target.teacherDecorateTitle = null;
    target.studentCommitTitle = null;
    target.teacherApprovalTitle = null;
    target.main_progress = null;
    target.tv_teacher_progress = null;
    target.startRecord = null;
    target.recycler = null;
    target.teacher_approval_content = null;
    target.teacher_approval_voice_length = null;
    target.teacher_approval_file = null;
    target.approval_progress = null;
    target.tv_teacher_approval_progress = null;
    target.teacher_approval = null;

    // Each listener reaches the activity through the captured target. Removing the listeners and
    // the stored views drops the view-to-activity references that this object set up.
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
