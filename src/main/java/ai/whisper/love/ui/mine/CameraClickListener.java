/*
 * Routes the picks from the camera-or-gallery chooser to EditInformationActivity. Each option
 * first asks PermissionHelper for permission, then starts the portrait upload with a flag that
 * tells the camera from the gallery. Cancel does nothing.
 */
package ai.whisper.love.ui.mine;

import com.tormeria.PermissionHelper;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;

public class CameraClickListener implements CameraImageUtils.CISClickListener {

    private final EditInformationActivity activity;

    public CameraClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCamera() {
        PermissionHelper.requestPermission(activity, false, true, () -> EditInformationActivity.uploadPortraitFrom(activity, true));
    }

    @Override
    public void onImages() {
        PermissionHelper.requestPermission(activity, false, false, () -> EditInformationActivity.uploadPortraitFrom(activity, false));
    }

    @Override
    public void onCancel() {

    }

}
