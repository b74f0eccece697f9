/*
 * Wraps an ImmersionBar for an activity, fragment or dialog and reports screen metrics to a
 * NotchListener after orientation changes. On a configuration or orientation change, barConfig is
 * filled with orientation and rotation flags and this Runnable is posted to the decor view. run
 * then adds status bar, navigation bar, action bar and notch values and hands the same barConfig
 * to the listener. The caller must set listener beforehand, or nothing is computed. destroy drops
 * the bar, the config and the listener.
 */
package com.tormeria;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Surface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NotchUtils;

/**
 * 沉浸式状态栏代理
 */
public class StatusBarDelegate
        implements Runnable {

    public ImmersionBar immersionBar;

    /** The activity the bar belongs to. */
    public Activity activity;

    public NotchListener listener;

    public MediaSettings barConfig;
    /**
     * 0 means the notch has not been measured yet. destroy does not reset it.
     */
    public int notchHeight;

    /**
     * For both kinds of Fragment, activity comes from getActivity and is null if the fragment is
     * not attached. Any other type leaves both fields null.
     */
    public StatusBarDelegate(Object obj) {
        if (obj instanceof Activity) {
            if (immersionBar == null)
                immersionBar = ImmersionBar.with((Activity) obj);
            activity = (Activity) obj;
        } else if (obj instanceof android.app.Fragment) {
            if (immersionBar == null)
                if (obj instanceof android.app.DialogFragment)
                    immersionBar = ImmersionBar.with((android.app.DialogFragment) obj);
                else immersionBar = ImmersionBar.with((android.app.Fragment) obj);
            activity = ((android.app.Fragment) obj).getActivity();
        } else if ((obj instanceof Fragment)) {
            if (immersionBar == null)
                if (obj instanceof DialogFragment)
                    immersionBar = ImmersionBar.with((DialogFragment) obj);
                else immersionBar = ImmersionBar.with((Fragment) obj);
            activity = ((Fragment) obj).getActivity();
        }
    }

    public StatusBarDelegate(Activity activity, Dialog dialog) {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(activity, dialog);
        }
        this.activity = activity;
    }

    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    /**
     * 设置方向变化
     */
    public final void updateOrientation(Configuration newConfig) {
        // Proceeds only when there is a bar and a listener; run() uses the listener later.
        if (immersionBar != null && listener != null) {
            if (barConfig == null) {
                barConfig = new MediaSettings();
            }

            // audioEnabled is true only in portrait.
            barConfig.setAudioEnabled(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

            // Rotation 90 gives video on and speaker off, rotation 270 gives the reverse, and
            // rotations 0 and 180 turn both off.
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

            // Posting defers run to the UI thread's queue, after the current configuration
            // callback returns.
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
        // ImmersionBar follows configuration changes itself (through the lifecycle it attaches in
        // with()); only the orientation flags are recomputed here.
        if (immersionBar != null) {
            updateOrientation(newConfig);
        }
    }

    /**
     * 销毁时释放引用
     */
    public void destroy() {
        barConfig = null;
        listener = null;
        // ImmersionBar releases itself when its host is destroyed.
        immersionBar = null;
    }

    public void onResume() {
        // ImmersionBar reapplies itself on resume through the lifecycle it attaches in with().
    }

    @Override
    public void run() {
        if (immersionBar != null && activity != null) {
            // Values are kept under these setters: status bar height as volume, navigation bar
            // presence as recording, navigation bar height as width and its width as height, and
            // action bar height as bitrate.
            barConfig.setVolume(ImmersionBar.getStatusBarHeight(activity));
            barConfig.setRecording(ImmersionBar.hasNavigationBar(activity));

            barConfig.setWidth(ImmersionBar.getNavigationBarHeight(activity));
            barConfig.setHeight(ImmersionBar.getNavigationBarWidth(activity));
            barConfig.setBitrate(ImmersionBar.getActionBarHeight(activity));

            boolean hasNotchScreen = NotchUtils.hasNotchScreen(activity);
            barConfig.setFrontCamera(hasNotchScreen);
            // The notch height is queried only once, so frameRate is set only on the first run
            // that finds a notch.
            if (hasNotchScreen && notchHeight == 0) {
                notchHeight = NotchUtils.getNotchHeight(activity);
                barConfig.setFrameRate(notchHeight);
            }

            // If destroy runs before the posted run, immersionBar is null and run does nothing.
            listener.onNotchChanged(barConfig);
        }
    }
}
