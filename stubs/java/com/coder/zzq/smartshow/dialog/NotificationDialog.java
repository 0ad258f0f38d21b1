// Stand-in for SmartShow (com.coder.zzq.smartshow): a message with one confirm button, shown as an AlertDialog.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

public class NotificationDialog extends SmartDialog {

    private CharSequence message;
    private boolean cancelableOnTouchOutside = true;
    private CharSequence confirmLabel;
    private int confirmColorRes;
    private DialogBtnClickListener confirmListener;

    public NotificationDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public NotificationDialog cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public NotificationDialog confirmBtn(CharSequence label, int colorRes, DialogBtnClickListener listener) {
        confirmLabel = label;
        confirmColorRes = colorRes;
        confirmListener = listener;
        return this;
    }

    @Override
    protected Dialog createDialog(final Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(confirmLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onBtnClick(NotificationDialog.this, which, null);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, confirmColorRes));
            }
        });
        return dialog;
    }
}
