/*
 * Connects MainActivity to its layout. The constructor finds each annotated view by id and stores
 * it in the activity's fields. It also gives the five tab containers debouncing click listeners,
 * all of which call onViewClicked. unbind undoes this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.syvavel.student.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind uses that null to detect a repeat call.
   */
  private MainActivity target;

  /**
   * Each tab container is kept here so that unbind can detach its listener.
   */
  private View homeView;
  private View informationView;
  private View liveView;
  private View messageView;
  private View mineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.homeImg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'homeImg'", ImageView.class);
    target.homeTxt = Utils.findRequiredViewAsType(source, R.id.home_txt, "field 'homeTxt'", TextView.class);
    target.informationImg = Utils.findRequiredViewAsType(source, R.id.information_img, "field 'informationImg'", ImageView.class);
    target.informationTxt = Utils.findRequiredViewAsType(source, R.id.information_txt, "field 'informationTxt'", TextView.class);
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", ImageView.class);
    target.liveTxt = Utils.findRequiredViewAsType(source, R.id.live_txt, "field 'liveTxt'", TextView.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
    target.messageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageTxt'", TextView.class);
    target.mineImg = Utils.findRequiredViewAsType(source, R.id.mine_img, "field 'mineImg'", ImageView.class);
    target.mineTxt = Utils.findRequiredViewAsType(source, R.id.mine_txt, "field 'mineTxt'", TextView.class);
    // One local variable is reused for every clickable view, and each value is also saved in a
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.home, "method 'onViewClicked'");
    homeView = view;
    // Clicks that arrive too soon after the previous click are dropped, so a fast double tap
    // switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so onViewClicked can tell the tabs apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.information, "method 'onViewClicked'");
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live, "method 'onViewClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "method 'onViewClicked'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.content = null;
    target.homeImg = null;
    target.homeTxt = null;
    target.informationImg = null;
    target.informationTxt = null;
    target.liveImg = null;
    target.liveTxt = null;
    target.messageImg = null;
    target.messageTxt = null;
    target.mineImg = null;
    target.mineTxt = null;

    // Each listener is removed before its field is set to null, since the field is the only handle
    // left to that view.
    homeView.setOnClickListener(null);
    homeView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
