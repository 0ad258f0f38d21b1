/*
 * Connects LiveDetailsActivity's view fields to the views in its layout and routes clicks on
 * focus, buy and back to onViewClicked. The constructor finds each required view by id inside
 * source, checks it against the field's type and assigns it. The one-argument form uses the
 * window's decor view as source, so the content view must already be set. unbind reverses all of
 * this and may run only once.
 */
package com.syvavel.student.ui.live;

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

public class LiveDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LiveDetailsActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View focusView;

  private View buyView;

  private View backView;

  public LiveDetailsActivity_ViewBinding(LiveDetailsActivity target) {
    // Searches the whole window, so any of the listed ids missing from the inflated layout fails
    // here, not later.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailsActivity_ViewBinding(final LiveDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of a different class makes this throw, with the quoted description
    // naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.live_time = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'live_time'", TextView.class);
    target.courseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", CircleImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    // Views that are both a field and a click target are found first and cast afterwards, so the
    // same reference can also get the listener.
    view = Utils.findRequiredView(source, R.id.focus, "field 'focus' and method 'onViewClicked'");
    target.focus = Utils.castView(view, R.id.focus, "field 'focus'", TextView.class);
    focusView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'studentCount'", TextView.class);
    target.studentRecycler = Utils.findRequiredViewAsType(source, R.id.student_recycler, "field 'studentRecycler'", RecyclerView.class);
    // back has no field on the activity; it is bound only to deliver clicks.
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
    LiveDetailsActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cover = null;
    target.live_time = null;
    target.courseTitle = null;
    target.price = null;
    target.level = null;
    target.head = null;
    target.type = null;
    target.name = null;
    target.star = null;
    target.focus = null;
    target.intro = null;
    target.buy = null;
    target.studentCount = null;
    target.studentRecycler = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through the anonymous listeners.
    focusView.setOnClickListener(null);
    focusView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
