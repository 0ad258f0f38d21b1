// Stand-in for XPopup (com.lxj.xpopup): callback of a popup shown by XPopup.Builder.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    /**
     * Called once, after the popup's views are in the window and its onCreate() has run.
     */
    void onCreated();
}
