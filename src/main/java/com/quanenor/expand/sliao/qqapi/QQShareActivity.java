/*
 * Shares content to QQ and reports the outcome to the share callback held by ThirdPartyManager.
 * onViewCreated passes the launching intent's extras straight to shareToQQ as the share
 * parameters. The SDK result returns through onActivityResult into shareListener, whose every
 * branch notifies the callback if one is registered and then finishes the activity.
 */
package com.quanenor.expand.sliao.qqapi;

import ai.whisper.uisp.activity.BasicActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tormeria.StringRes;
import com.tormeria.ThirdPartyManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareActivity extends BasicActivity {

    /**
     * Success calls onSuccess; SDK errors and user cancels both report failure code 1, with the
     * SDK message or the share-cancel string.
     */
    public final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ThirdPartyManager.QqShareCallback callback = ThirdPartyManager.getInstance().getQqShareCallback();
            if (callback != null) {
                callback.onSuccess();
            }
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            ThirdPartyManager.QqShareCallback callback = ThirdPartyManager.getInstance().getQqShareCallback();
            if (callback != null) {
                callback.onFailure(1, uiError.errorMessage);
            }
            finish();
        }

        @Override
        public void onCancel() {
            ThirdPartyManager.QqShareCallback callback = ThirdPartyManager.getInstance().getQqShareCallback();
            if (callback != null) {
                callback.onFailure(1, getString(StringRes.Strings.third_share_cancel));
            }
            finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, shareListener would never be called and the activity would stay
        // open.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        ThirdPartyManager.getInstance().getTencent().shareToQQ(QQShareActivity.this, getIntent().getExtras(), shareListener);
    }
}
