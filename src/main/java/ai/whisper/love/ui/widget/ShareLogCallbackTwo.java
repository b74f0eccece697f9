/*
 * Callback passed by ShareActionListener for WeChat circle shares. Success is ignored. Failure
 * passes only the error message to the shared ErrorHandler's info method, so the error code is
 * dropped.
 */
package ai.whisper.love.ui.widget;

import com.tormeria.ErrorHandler;
import com.tormeria.ServiceLocator;
import com.tormeria.ThirdPartyManager;

public class ShareLogCallbackTwo implements ThirdPartyManager.QqShareCallback {
    public final ShareActionListener shareListener;

    public ShareLogCallbackTwo(ShareActionListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        ServiceLocator.getInstance(ErrorHandler.class).info(errMsg);
    }
}
