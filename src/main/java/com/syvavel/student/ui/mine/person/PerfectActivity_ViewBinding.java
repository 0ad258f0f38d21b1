/*
 * Connects PerfectActivity's fields and click handling to its layout. The constructor looks up
 * each view by ID, stores it in the activity's field, and gives each clickable view a debouncing
 * listener that forwards to onViewClicked. unbind reverses this by clearing the fields and
 * detaching every listener. The binding keeps its own references to the clickable views so unbind
 * can still reach them after the activity's fields have been cleared.
 */
package com.syvavel.student.ui.mine.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;
import com.syvavel.student.widget.CircleImageView;

public class PerfectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as released.
     */
    private PerfectActivity target;

    /**
     * Held so unbind can remove the listener from this view.
     */
    private View headView;

    private View usernameView;

    private View mobileView;

    private View ageView;

    private View interestView;

    private View sexView;

    private View birthdayView;

    /**
     * The back view has no field in the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View backView;

    public PerfectActivity_ViewBinding(PerfectActivity target) {
        // Without an explicit root, views are looked up in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PerfectActivity_ViewBinding(final PerfectActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        // findRequiredView throws when the ID is missing from the layout, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'onViewClicked'");
        target.head = Utils.castView(view, R.id.head, "field 'head'", CircleImageView.class);
        headView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the
        // activity's single click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
        target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
        usernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile, "field 'mobile' and method 'onViewClicked'");
        target.mobile = Utils.castView(view, R.id.mobile, "field 'mobile'", TextView.class);
        mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.age, "field 'age' and method 'onViewClicked'");
        target.age = Utils.castView(view, R.id.age, "field 'age'", TextView.class);
        ageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.interest, "field 'interest' and method 'onViewClicked'");
        target.interest = Utils.castView(view, R.id.interest, "field 'interest'", TextView.class);
        interestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
        target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
        sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
        target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is bound here, with no field assignment.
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
        PerfectActivity target = this.target;
        // A second call fails here instead of going on to call methods on view references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.head = null;
        target.username = null;
        target.mobile = null;
        target.age = null;
        target.interest = null;
        target.sex = null;
        target.birthday = null;

        // Each listener captures the activity, so detaching it stops the views from holding a path
        // back to it.
        headView.setOnClickListener(null);
        headView = null;
        usernameView.setOnClickListener(null);
        usernameView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        ageView.setOnClickListener(null);
        ageView = null;
        interestView.setOnClickListener(null);
        interestView = null;
        sexView.setOnClickListener(null);
        sexView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
