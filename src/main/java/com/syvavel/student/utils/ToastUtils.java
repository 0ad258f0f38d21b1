/*
 * Wraps SmartToast in static methods named by toast style, each passing the text straight to the
 * matching SmartToast call; ToastError and ToastFailure both show the fail style.
 */
package com.syvavel.student.utils;

import com.coder.zzq.smartshow.toast.SmartToast;

/**
 * 提示显示类
 */
public class ToastUtils {

    public static void ToastShort(String text) {
        SmartToast.show(text);
    }

    public static void ToastSuccess(String text) {
        SmartToast.success(text);
    }

    public static void ToastFailure(String text) {
        SmartToast.fail(text);
    }

    /**
     * Shows the failure style, the same as ToastFailure.
     */
    public static void ToastError(String text) {
        SmartToast.fail(text);
    }

    public static void ToastComplete(String text) {
        SmartToast.complete(text);
    }

    public static void ToastForbid(String text) {
        SmartToast.forbid(text);
    }

    public static void ToastInfo(String text) {
        SmartToast.info(text);
    }

    public static void ToastWarning(String text) {
        SmartToast.warning(text);
    }

    /**
     * Uses the warning style, so it looks the same as ToastWarning.
     */
    public static void ToastWaiting(String text){
        SmartToast.warning(text);
    }
}
