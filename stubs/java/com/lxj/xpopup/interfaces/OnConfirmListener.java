// Stand-in for XPopup (com.lxj.xpopup): listener of the confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
