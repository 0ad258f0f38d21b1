// Stand-in for SmartShow (com.coder.zzq.smartshow): a spinner with an optional message, shown as a Dialog.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends SmartDialog {

    private boolean withMsg;
    private CharSequence message;

    /**
     * Kept for the callers; the spinner here has one size.
     */
    public LoadingDialog small() {
        return this;
    }

    public LoadingDialog withMsg(boolean withMsg) {
        this.withMsg = withMsg;
        return this;
    }

    public LoadingDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        if (withMsg) {
            TextView text = new TextView(activity);
            text.setText(message);
            layout.addView(text);
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }
}
