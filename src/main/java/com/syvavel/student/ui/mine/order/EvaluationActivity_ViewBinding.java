/*
 * Connects EvaluationActivity to its layout: each annotated view is found in the source view and
 * assigned to its field, and the txt and back views get click listeners that call onViewClicked.
 * Both clicks pass through DebouncingOnClickListener, which drops a click arriving right after
 * another has just been handled, so a quick double tap on submit sends one request. txtView and
 * backView keep the two clickable views so that unbind can remove their listeners, and unbind also
 * sets every bound field back to null. The one-argument constructor binds against the activity's
 * whole window, the two-argument one against any given view.
 */
package com.syvavel.student.ui.mine.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.syvavel.student.widget.CircleImageView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View txtView;

  private View backView;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The window's decor view contains the whole content, so every id in the layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Found and cast in two steps because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
    txtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.serviceAttitudeStar = Utils.findRequiredViewAsType(source, R.id.service_attitude_star, "field 'serviceAttitudeStar'", RatingBar.class);
    target.serviceAttitudeScore = Utils.findRequiredViewAsType(source, R.id.service_attitude_score, "field 'serviceAttitudeScore'", TextView.class);
    target.professionalLevelStar = Utils.findRequiredViewAsType(source, R.id.professional_level_star, "field 'professionalLevelStar'", RatingBar.class);
    target.professionalLevelScore = Utils.findRequiredViewAsType(source, R.id.professional_level_score, "field 'professionalLevelScore'", TextView.class);
    target.effectiveHelpStar = Utils.findRequiredViewAsType(source, R.id.effective_help_star, "field 'effectiveHelpStar'", RatingBar.class);
    target.effectiveHelpScore = Utils.findRequiredViewAsType(source, R.id.effective_help_score, "field 'effectiveHelpScore'", TextView.class);
    // back has no field in the activity; it is only kept here in backView so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // Clearing target on the first call makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txt = null;
    target.head = null;
    target.name = null;
    target.content = null;
    target.serviceAttitudeStar = null;
    target.serviceAttitudeScore = null;
    target.professionalLevelStar = null;
    target.professionalLevelScore = null;
    target.effectiveHelpStar = null;
    target.effectiveHelpScore = null;

    // Removing the listeners drops their reference to the activity, which would otherwise stay
    // reachable from these views.
    txtView.setOnClickListener(null);
    txtView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
