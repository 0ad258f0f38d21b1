/*
 * Connects DynamicDetailsActivity to its layout: the constructor looks up each view by id, stores
 * it in the matching activity field, and wires seven views' clicks to the activity's
 * onViewClicked. Every view that received a listener is also kept in one of this class's own
 * fields, so unbind can detach the listener later. unbind undoes both steps and may run only once;
 * a null target marks it as done.
 */
package com.syvavel.student.ui.information;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.syvavel.student.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  private DynamicDetailsActivity target;

  private View view7f090236;

  private View view7f090079;

  private View view7f0902cc;

  private View view7f090144;

  private View view7f0900c4;

  private View view7f0902c9;

  private View view7f09044f;

  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's layout must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast for the field, and
    // kept so their listener can be removed later.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
    view7f090236 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, then passes
    // the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imgRecycler = Utils.findRequiredViewAsType(source, R.id.img_recycler, "field 'imgRecycler'", RecyclerView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_count_txt, "field 'likeCountTxt' and method 'onViewClicked'");
    target.likeCountTxt = Utils.castView(view, R.id.like_count_txt, "field 'likeCountTxt'", TextView.class);
    view7f0902cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comments_count, "field 'commentsCount' and method 'onViewClicked'");
    target.commentsCount = Utils.castView(view, R.id.comments_count, "field 'commentsCount'", TextView.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.likeRecycler = Utils.findRequiredViewAsType(source, R.id.like_recycler, "field 'likeRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    // back, like and release have no field in the activity; only their view is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "method 'onViewClicked'");
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    view7f09044f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // would fail.
    target.title = null;
    target.head = null;
    target.name = null;
    target.attention = null;
    target.content = null;
    target.imgRecycler = null;
    target.time = null;
    target.likeCount = null;
    target.likeCountTxt = null;
    target.commentsCount = null;
    target.commentRecycler = null;
    target.likeRecycler = null;
    target.refresh = null;
    target.commentContent = null;

    // Each stored view loses its listener, so late clicks no longer reach the activity.
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f0902cc.setOnClickListener(null);
    view7f0902cc = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f09044f.setOnClickListener(null);
    view7f09044f = null;
  }
}
