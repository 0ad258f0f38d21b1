// Stand-in for XPopup (com.lxj.xpopup): the type of a popup's animator (popups here are shown without one).
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
