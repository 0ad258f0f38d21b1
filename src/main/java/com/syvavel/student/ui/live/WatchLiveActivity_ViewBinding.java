/*
 * Wires WatchLiveActivity's views by id: it assigns the recycler and textureView fields and
 * attaches debouncing click listeners on the comment and close_live views, both of which call
 * onViewClicked. It keeps those two views so that unbind can remove the listeners and clear every
 * reference.
 */
package com.syvavel.student.ui.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;

public class WatchLiveActivity_ViewBinding implements Unbinder {
  private WatchLiveActivity target;

  /**
   * Held only so that unbind can detach the click listener from the comment view.
   */
  private View view7f090140;

  private View view7f09013a;

  public WatchLiveActivity_ViewBinding(WatchLiveActivity target) {
    // The window's decor view is the root that all ids are looked up from.
    this(target, target.getWindow().getDecorView());
  }

  public WatchLiveActivity_ViewBinding(final WatchLiveActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the field or method in the message, if the view is
    // missing or has the wrong type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'textureView'", AdvanceTextureView.class);
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClicked'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_live, "method 'onViewClicked'");
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WatchLiveActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.textureView = null;

    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
  }
}
