// Stand-in for SmartShow (com.coder.zzq.smartshow): called when a dialog's button is clicked.
package com.coder.zzq.smartshow.dialog;

public interface DialogBtnClickListener {
    void onBtnClick(SmartDialog dialog, int which, Object data);
}
