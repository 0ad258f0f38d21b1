/*
 * Reads the screen's width and height in pixels from the display metrics of the context's
 * resources.
 */
package com.syvavel.student.utils;

import android.content.Context;

/**
 * 屏幕宽高
 */
public class GeneralUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
