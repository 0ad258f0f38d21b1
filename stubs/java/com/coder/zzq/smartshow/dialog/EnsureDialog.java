// Stand-in for SmartShow (com.coder.zzq.smartshow): a message asking to confirm, with confirm and cancel
// buttons, shown as an AlertDialog.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class EnsureDialog extends SmartDialog {

    private CharSequence message;
    private CharSequence confirmLabel;
    private DialogBtnClickListener confirmListener;

    public EnsureDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EnsureDialog confirmBtn(CharSequence label, DialogBtnClickListener listener) {
        confirmLabel = label;
        confirmListener = listener;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(confirmLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onBtnClick(EnsureDialog.this, which, null);
                        }
                    }
                })
                .create();
    }
}
