/*
 * Shows a list dialog with an album item and a camera item, and turns the tapped index into a call
 * on a CISClickListener. Callers pass either their own listener or a Runnable; a Runnable is
 * wrapped in a BasrCISClickListenerImpl so that ClickDispatcher handles the choice.
 */
package com.tencent.qcloud.tim.uikit.config;

import android.content.Context;

import com.tormeria.ListDialog;
import com.tencent.qcloud.tim.uikit.R;

public class CameraImageUtils {

    public static void show(Context context, Runnable runnable){
        CISClickListener baseCISClickListener = new BasrCISClickListenerImpl(runnable);
        showDialog(context, baseCISClickListener);
    }

    /**
     * 显示相册/相机选择对话框
     *
     * @param CISClickListener 得到选项的监听器
     */
    private static void showDialog(Context context, CISClickListener CISClickListener) {
        new ListDialog.DialogBuilder(context)
                .items("", new String[]{
                                "相册选择", "相机拍摄"},
                        new int[]{
                                R.drawable.ic_xiangce,
                                R.drawable.ic_xiangji
                        }, (index, text) -> {
                    // Index 0 is the album item and index 1 the camera item, matching the array
                    // order above; index 2 maps to onCancel. With a null listener, taps do
                    // nothing.
                    if (0 == index) {
                        if (null != CISClickListener) {
                            CISClickListener.onImages();
                        }
                    } else if (1 == index) {
                        if (null != CISClickListener) {
                            CISClickListener.onCamera();
                        }
                    } else if (2 == index) {
                        if (null != CISClickListener) {
                            CISClickListener.onCancel();
                        }
                    }
                }).show();
    }

    public interface CISClickListener {
        void onImages();

        void onCamera();

        void onCancel();
    }

    /**
     * Passes the caller's listener straight through to the dialog.
     */
    public static void show(Context context, CISClickListener logoutClickListener) {
        CISClickListener CISClickListener = logoutClickListener;
        showDialog(context, CISClickListener);
    }
}
