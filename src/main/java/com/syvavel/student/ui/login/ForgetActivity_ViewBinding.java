/*
 * Binds ForgetActivity's six view fields by id and sends clicks on the get-code and commit views
 * to onViewClicked through debouncing listeners. The two clickable views are kept in fields so
 * unbind can detach their listeners after clearing the activity's view fields. All lookups are
 * required, so the layout must contain each id with the expected view type.
 */
package com.syvavel.student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    private View commitView;

    private View getCodeView;

    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // get_code is both a field and a click source, so it is found once as a plain View, then
        // cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        getCodeView = view;
        // Butter Knife's debouncing listener suppresses rapid repeat clicks, so near-simultaneous
        // taps lead to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
        // commit has no field in the activity, so only its view is kept, for removing the listener
        // later.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mobile = null;
        target.et_code = null;
        target.getCode = null;
        target.password = null;
        target.confirmPassword = null;

        // Removing the listeners drops each view's reference back to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
