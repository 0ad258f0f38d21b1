// Stand-in for SmartShow (com.coder.zzq.smartshow): its toasts, shown as Android Toasts in the application's context.
package com.coder.zzq.smartshow.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Every kind (success, fail, complete, forbid, info, warning) shows the plain toast with the message. Call on
 * the main thread.
 */
public class SmartToast {

    public static void show(CharSequence msg) {
        Toast.makeText(application(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int msgRes) {
        Toast.makeText(application(), msgRes, Toast.LENGTH_SHORT).show();
    }

    public static void success(CharSequence msg) {
        show(msg);
    }

    public static void fail(CharSequence msg) {
        show(msg);
    }

    public static void complete(CharSequence msg) {
        show(msg);
    }

    public static void forbid(CharSequence msg) {
        show(msg);
    }

    public static void info(CharSequence msg) {
        show(msg);
    }

    public static void warning(CharSequence msg) {
        show(msg);
    }

    /**
     * The callers pass no context and make no set-up call, so the running application is asked of the
     * process's ActivityThread.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
