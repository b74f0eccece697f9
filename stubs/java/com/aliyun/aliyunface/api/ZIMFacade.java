// Stand-in for Aliyun face verify's ZIMFacade (com.aliyun.aliyunface), whose face capture is native.
// Plain stand-in: it gathers the device meta info, but never verifies a face by itself: every
// verification answers "not verified" (code 1001), on the main thread.
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_NOT_VERIFIED = 1001;

    /** Device and app description sent to the server before a verification. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.response(new ZIMResponse(CODE_NOT_VERIFIED)));
    }
}
