// Stand-in for XPopup (com.lxj.xpopup): an XPopupCallback to override as needed.
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onCreated() {
    }
}
