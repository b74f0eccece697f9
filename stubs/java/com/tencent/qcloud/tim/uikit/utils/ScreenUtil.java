// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): screen measures.
package com.tencent.qcloud.tim.uikit.utils;

import android.content.res.Resources;

public class ScreenUtil {
    /** Height of the system status bar in pixels, 0 when the system does not define it. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
