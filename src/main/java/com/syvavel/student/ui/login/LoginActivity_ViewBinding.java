/*
 * Binds LoginActivity's six view fields by id and attaches debouncing click listeners to the
 * login, agreement, registration and forgot-password views. All four listeners call onViewClicked,
 * which dispatches on view id. The four clickable views are remembered so unbind can remove their
 * listeners after nulling the activity's fields. Every lookup is required, so a missing id or a
 * wrong view type fails at bind time.
 */
package com.syvavel.student.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View regView;

    private View agreementView;

    private View forgetView;

    private View loginView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // login and agreement are both fields and click sources: each is found once, cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // reg and forget have no activity fields, so only their listeners are attached and
        // tracked.
        view = Utils.findRequiredView(source, R.id.reg, "method 'onViewClicked'");
        regView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClicked'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.toolbar = null;
        target.account = null;
        target.password = null;
        target.login = null;
        target.agreement = null;

        // Detaching the listeners removes each view's link back to the activity after unbinding.
        loginView.setOnClickListener(null);
        loginView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        regView.setOnClickListener(null);
        regView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
    }
}
