// Stand-in for XPopup (com.lxj.xpopup): popup animation names (popups here are shown without animation).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
