/*
 * Bridges the camera-or-gallery chooser back into UserAlbumEditActivity. Either choice first asks
 * PermissionHelper for permission, and its callback then runs pickAndUpload with true for the
 * camera or false for the gallery. Cancelling passes this listener to
 * CameraClickHelper.registerListener.
 */
package ai.whisper.love.ui.user;

import com.tormeria.CameraClickHelper;
import com.tormeria.PermissionHelper;
import com.tencent.qcloud.tim.uikit.config.CameraImageUtils;

public class CameraClickListener implements CameraImageUtils.CISClickListener {
    public final UserAlbumEditActivity activity;

    public CameraClickListener(UserAlbumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCamera() {
        // Camera and gallery pass different third flags to requestPermission. pickAndUpload runs
        // from the callback given to it.
        PermissionHelper.requestPermission(this.activity, false, true, () -> activity.pickAndUpload(true));
    }

    @Override
    public void onImages() {
        // Gallery branch: the same request as onCamera but with the third flag false, so
        // pickAndUpload(false) opens the gallery path.
        PermissionHelper.requestPermission(this.activity, false, false, () -> activity.pickAndUpload(false));
    }

    @Override
    public void onCancel() {
        CameraClickHelper.registerListener(this);
    }
}
