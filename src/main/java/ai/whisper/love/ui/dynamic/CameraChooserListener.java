/*
 * Turns the choice made in the CameraImageUtils dialog into a pickMedia call on the activity,
 * passed as the callback of a PermissionHelper request, along with the number of images still
 * allowed.
 */
package ai.whisper.love.ui.dynamic;

import com.tormeria.CameraClickHelper;
import com.tormeria.PermissionHelper;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;

public class CameraChooserListener implements CameraImageUtils.CISClickListener {
    public final DongTaiFaBuAct activity;
    public final int count;

    public CameraChooserListener(DongTaiFaBuAct activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void onCamera() {
        activity.setMediaType(0);
        // 检查权限
        PermissionHelper.requestPermission(activity,
                true,
                true,
                () -> activity.pickMedia(count, true));
    }

    @Override
    public void onCancel() {
        CameraClickHelper.registerListener(this);
    }

    /**
     * Leaves mediaType untouched, so pickMedia's branch follows the activity's state: 2 opens
     * images only, 1 a single video, anything else mixed media.
     */
    @Override
    public void onImages() {
        // 检查权限
        PermissionHelper.requestPermission(activity,
                false,
                false,
                () -> activity.pickMedia(count, false));
    }
}
