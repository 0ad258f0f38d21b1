// Stand-in for XPopup (com.lxj.xpopup): a popup just below the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    /**
     * Below the anchor, lined up with its left edge, or with its right edge when the anchor lies in the
     * right half of the window.
     */
    @Override
    void placeContent(LayoutParams params, ViewGroup decorView) {
        View atView = popupInfo.atView;
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        params.topMargin = location[1] + atView.getHeight();
        if (location[0] + atView.getWidth() / 2 > decorView.getWidth() / 2) {
            params.gravity = Gravity.TOP | Gravity.END;
            params.leftMargin = 0;
            params.rightMargin = decorView.getWidth() - location[0] - atView.getWidth();
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = location[0];
            params.rightMargin = 0;
        }
    }
}
