// Stand-in for XPopup (com.lxj.xpopup): a popup view laid over the activity's window, holding the layout
// getImplLayoutId() names.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * The popup is added to the activity's decor view, covering it; its views are therefore also found by the
 * activity's findViewById while it shows. A touch on the background or the back key dismisses it.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private final View implView;

    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        // Inflated here, so a subclass may look its views up from its field initialisers.
        implView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false);
        // Touches on the popup itself stay there instead of reaching the background.
        implView.setClickable(true);
        addView(implView);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
    }

    protected abstract int getImplLayoutId();

    /**
     * Called once, the first time the popup shows, before the builder's callback.
     */
    protected void onCreate() {
    }

    /**
     * 0: no limit (this stand-in applies none).
     */
    protected int getMaxWidth() {
        return 0;
    }

    /**
     * 0: no limit (this stand-in applies none).
     */
    protected int getMaxHeight() {
        return 0;
    }

    /**
     * 0: the width the layout gives.
     */
    protected int getPopupWidth() {
        return 0;
    }

    /**
     * 0: the height the layout gives.
     */
    protected int getPopupHeight() {
        return 0;
    }

    /**
     * null: no animation.
     */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /**
     * Sets where the popup's layout sits in the window: centred here.
     */
    void placeContent(LayoutParams params, ViewGroup decorView) {
        params.gravity = Gravity.CENTER;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        LayoutParams params = (LayoutParams) implView.getLayoutParams();
        if (getPopupWidth() > 0) {
            params.width = getPopupWidth();
        }
        if (getPopupHeight() > 0) {
            params.height = getPopupHeight();
        }
        placeContent(params, decorView);
        implView.setLayoutParams(params);
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }
        if (popupInfo.autoOpenSoftInput) {
            post(new Runnable() {
                @Override
                public void run() {
                    View focused = findFocus();
                    if (focused != null) {
                        inputMethodManager().showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        parent.removeView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
