// Stand-in for XUI (com.github.xuexiangjys:XUI), not served: keeps the application context the toasts use.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {
    private static Application app;

    private XUI() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Context getContext() {
        return app;
    }
}
