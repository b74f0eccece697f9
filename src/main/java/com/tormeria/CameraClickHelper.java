/*
 * Offers one static method taking a camera click listener; its body has no statements.
 */
package com.tormeria;

import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;

public final class CameraClickHelper {

    public static void registerListener(CameraImageUtils.CISClickListener listener) {
    }
}
