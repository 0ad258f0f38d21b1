/*
 * Builds and shows a configured popup: the Builder collects a content view, size, animation style
 * and outside-touch behavior, and build() hands the content view to a FindViewListener for wiring
 * up, then creates MyPopupWindow. That constructor configures an inner PopupWindow, which is the
 * one actually shown, not this object itself. Each show method remembers its anchor view and
 * disables it while the popup is up. Dismissal, from disappear() or any other path, restores the
 * activity window's alpha to 1.0 and enables the anchor again. Dimming goes through
 * Builder.setBackGroundLevel, which changes the activity window at once.
 */
package com.syvavel.student.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {
    /**
     * Kept so dismissal can reset the window alpha through the builder.
     */
    private Builder mBuilder;
    /**
     * The popup that is configured and shown; the superclass part of this object is left
     * untouched.
     */
    private PopupWindow mPopupWindow;
    /**
     * Anchor set by the show methods; onDismiss and disappear enable it again, so a show call has
     * to come before either runs.
     */
    private View view;
    public MyPopupWindow(Builder builder) {
        this.mBuilder = builder;
        mPopupWindow = new PopupWindow();
        if(mBuilder.mView != null){
            mPopupWindow.setContentView(mBuilder.mView);
        }
        // Both sizes must be non-zero; for example 600 by 0 falls back to full width by wrapped
        // height.
        if(mBuilder.mWidth != 0 && mBuilder.mHeight != 0){
            mPopupWindow.setWidth(mBuilder.mWidth);
            mPopupWindow.setHeight(mBuilder.mHeight);
        }else{
            // 填充父布局
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow.setTouchable(true);
        if(mBuilder.mIsOutsideTouchable){
            // Focusable and outside-touchable together let taps outside the popup dismiss it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
        }else{
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(false);
        }
        // Gives the window a non-null background, which PopupWindow uses when handling outside
        // touches.
        mPopupWindow.setBackgroundDrawable(new AnimationDrawable());

        // 设置动画
        if(mBuilder.mStyleResId != 0){
            mPopupWindow.setAnimationStyle(mBuilder.mStyleResId);
        }

        //在popwindow退出时，恢复屏幕亮度
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including taps outside, so the brightness and the
                // anchor recover either way.
                mBuilder.setBackGroundLevel(1.0f); //屏幕亮度
                view.setEnabled(true);
            }
        });

    }
    public void showAtScreenBottom(View v){
        this.view=v;
        // The anchor stays disabled while the popup is up, so it cannot be tapped again to open
        // another one.
        v.setEnabled(false);
        mPopupWindow.showAtLocation(v , Gravity.BOTTOM , 0 , 0);
    }
    public void showAtViewDown(View v){
        this.view=v;
        v.setEnabled(false);
        // Placed just below the anchor view instead of at a screen position.
        mPopupWindow.showAsDropDown(v);
    }
    public void showAtScreenCenter(View v){
        this.view=v;
        v.setEnabled(false);
        mPopupWindow.showAtLocation(v, Gravity.CENTER , 0 , 0);
    }
    /**
     * Does nothing unless the popup is showing; dismiss also fires onDismiss, which resets the
     * same alpha and anchor again.
     */
    public void disappear(){
        if(mPopupWindow !=null && mPopupWindow.isShowing() ){
            mBuilder.setBackGroundLevel(1.0f);
            mPopupWindow.dismiss();
            view.setEnabled(true);
        }
    }
    public static class Builder{
        private Context mContext;
        private FindViewListener mFindViewListener;
        private int mLayoutResId;
        private View mView;
        private int mWidth; // 宽度
        private int mHeight; // 高度
        private int mStyleResId; // 动画
        private boolean mIsOutsideTouchable; // 点击外部是否退出
        private float mBackGroundLevel;
        public Builder(Context context) {
            this.mContext = context;
        }
        /**
         * Clears the layout id so only the given view is used.
         */
        public Builder setView(View view){
            this.mView = view;
            this.mLayoutResId = 0;
            return this;
        }
        /**
         * Inflates at once with the builder's context and no parent.
         */
        public Builder setView(int layoutResId ){
            this.mLayoutResId = layoutResId;
            mView = LayoutInflater.from(mContext).inflate(mLayoutResId , null);
            return this;
        }
        public Builder setWidthAndHeight(int width , int height){
            this.mWidth = width;
            this.mHeight = height;
            return this;
        }
        /**
         * Zero is ignored and keeps the style set before.
         */
        public Builder setAnimStyle(int resId){
            if(resId != 0){
                this.mStyleResId = resId;
            }

            return this;
        }
        public Builder setOutsideTouchable(boolean isOutsideTouchable){
            this.mIsOutsideTouchable = isOutsideTouchable;
            return this;
        }
        // 设置屏幕亮度
        public Builder setBackGroundLevel(float level){
            // Applied right away, not when the popup shows; for example 0.5 makes the activity
            // window half transparent, and 0 is skipped.
            if(level!=0){
                backGroundLevel(level);
            }
            return this;
        }
        public void backGroundLevel(float level){
            // The cast throws ClassCastException unless the builder's context is an Activity.
            Activity activity = (Activity)mContext;
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = level;
            window.setAttributes(layoutParams);
        }
        //  设置控件的点击事件
        public Builder setFindViewListener(FindViewListener findViewListener){
            this.mFindViewListener = findViewListener;
            return this;
        }
        /**
         * setFindViewListener has to be called first, since the listener is invoked with no null
         * check; the view passed is null if no setView call came before.
         */
        public MyPopupWindow build(){
            mFindViewListener.itemView(mView);
            return new MyPopupWindow(this);
        }
    }
    public interface FindViewListener{
        public void itemView(View v);
    }

}
