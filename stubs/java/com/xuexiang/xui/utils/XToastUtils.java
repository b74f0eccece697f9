// Stand-in for XUI's XToastUtils (com.github.xuexiangjys:XUI), not served: shows plain android Toasts
// with the gravity of XToast.Config, on the main thread.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

public final class XToastUtils {
    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        show(message);
    }

    public static void toast(int resId) {
        show(text(resId));
    }

    /**
     * The error, info and success calls all show the same plain Toast as toast(). XUI's versions
     * use XToast's coloured styles with icons.
     */
    public static void error(CharSequence message) {
        show(message);
    }

    public static void error(int resId) {
        show(text(resId));
    }

    public static void info(CharSequence message) {
        show(message);
    }

    public static void info(int resId) {
        show(text(resId));
    }

    public static void success(CharSequence message) {
        show(message);
    }

    private static CharSequence text(int resId) {
        return XUI.getContext().getText(resId);
    }

    private static void show(CharSequence message) {
        Context context = XUI.getContext();
        Runnable r = () -> {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            int gravity = XToast.Config.get().getGravity();
            if (gravity != -1) {
                toast.setGravity(gravity, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
