package com.tormeria;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Surface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NotchUtils;

/**
 * 沉浸式状态栏代理
 */
public class StatusBarDelegate
        implements Runnable {

    public ImmersionBar immersionBar;

    public NotchListener listener;

    public MediaSettings barConfig;
    public int notchHeight;

    /**
     * Picks the ImmersionBar constructor by host type, and checks each DialogFragment before its
     * Fragment parent so dialogs get their own constructor. Any other object leaves immersionBar
     * null, and every method below then does nothing.
     */
    public StatusBarDelegate(Object obj) {
        if (obj instanceof Activity) {
            if (immersionBar == null)
                immersionBar = new ImmersionBar((Activity) obj);
        } else if (obj instanceof android.app.Fragment) {
            if (immersionBar == null)
                if (obj instanceof android.app.DialogFragment)
                    immersionBar = new ImmersionBar((android.app.DialogFragment) obj);
                else immersionBar = new ImmersionBar((android.app.Fragment) obj);
        } else if ((obj instanceof Fragment)) {
            if (immersionBar == null)
                if (obj instanceof DialogFragment)
                    immersionBar = new ImmersionBar((DialogFragment) obj);
                else immersionBar = new ImmersionBar((Fragment) obj);
        }
    }

    public StatusBarDelegate(Activity activity, Dialog dialog) {
        if (immersionBar == null) {
            immersionBar = new ImmersionBar(activity, dialog);
        }
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    /**
     * 设置方向变化
     */
    public final void updateOrientation(Configuration newConfig) {
        // Proceeds only when f1() is true and n0().N gives a listener. The listener is cached in
        // the field here and used later by run().
        if (immersionBar != null && immersionBar.f1()
                && (listener = immersionBar.n0().N) != null) {
            Activity activity = immersionBar.l0();
            if (barConfig == null) {
                barConfig = new MediaSettings();
            }

            // Portrait turns audio on; landscape turns it off.
            barConfig.setAudioEnabled(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

            // ROTATION_90 gives video on and speaker off, ROTATION_270 the reverse, and 0 or 180
            // turns both off.
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_90) {
                barConfig.setVideoEnabled(true);
                barConfig.setSpeakerOn(false);
            } else if (rotation == Surface.ROTATION_270) {
                barConfig.setVideoEnabled(false);
                barConfig.setSpeakerOn(true);
            } else {
                barConfig.setVideoEnabled(false);
                barConfig.setSpeakerOn(false);
            }

            // run() executes later on the UI thread and relies on barConfig and listener set
            // above.
            activity.getWindow().getDecorView().post(this);
        }
    }

    public void onOrientationChanged(Configuration newConfig) {
        updateOrientation(newConfig);
    }

    /**
     * 当配置改变时回调此方法
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Passes the configuration to ImmersionBar before recomputing orientation flags.
        if (immersionBar != null) {
            immersionBar.M1(newConfig);
            updateOrientation(newConfig);
        }
    }

    /**
     * 销毁时释放引用
     */
    public void destroy() {
        // Clears everything, so a run() still queued on the decor view stops at its immersionBar
        // null check.
        barConfig = null;
        listener = null;
        if (immersionBar != null) {
            immersionBar.N1();
            immersionBar = null;
        }
    }

    public void onResume() {
        if (immersionBar != null) {
            immersionBar.O1();
        }
    }

    @Override
    public void run() {
        // barConfig is not checked here: it is created in updateOrientation before this runnable
        // is posted.
        if (immersionBar != null && immersionBar.l0() != null) {
            Activity activity = immersionBar.l0();

            final BarConfig config = new BarConfig(activity);
            barConfig.setVolume(config.k());
            barConfig.setRecording(config.m());

            barConfig.setWidth(config.d());
            barConfig.setHeight(config.g());
            barConfig.setBitrate(config.a());

            boolean hasNotchScreen = NotchUtils.hasNotchScreen(activity);
            barConfig.setFrontCamera(hasNotchScreen);
            // Notch height is measured only once, while it is still 0. Later calls leave the frame
            // rate already stored in the reused barConfig.
            if (hasNotchScreen && notchHeight == 0) {
                notchHeight = NotchUtils.getNotchHeight(activity);
                barConfig.setFrameRate(notchHeight);
            }

            listener.onNotchChanged(barConfig);
        }
    }
}
