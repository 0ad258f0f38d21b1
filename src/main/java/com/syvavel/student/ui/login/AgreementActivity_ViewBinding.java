/*
 * Butter Knife binding for AgreementActivity: the constructor finds the three TextViews by id
 * under the source view and assigns them to the activity's fields, and unbind clears them.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, so the layout must
 * contain all three ids.
 */
package com.syvavel.student.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavel.student.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    public AgreementActivity_ViewBinding(AgreementActivity target) {
        // With no explicit root, the window's decor view is searched, so this must run after the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
        this.target = target;

        target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", TextView.class);
        target.privacy_policy = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'privacy_policy'", TextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.user_agreement = null;
        target.privacy_policy = null;
        target.login = null;
    }
}
