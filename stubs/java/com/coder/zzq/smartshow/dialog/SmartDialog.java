// Stand-in for SmartShow (com.coder.zzq.smartshow): a dialog described once and shown in an activity as an
// Android Dialog.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;

public abstract class SmartDialog {

    private Dialog dialog;

    protected abstract Dialog createDialog(Activity activity);

    /**
     * Shows a new Dialog built from the description in the activity (closing one shown before).
     */
    public void showInActivity(Activity activity) {
        dismiss();
        dialog = createDialog(activity);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
