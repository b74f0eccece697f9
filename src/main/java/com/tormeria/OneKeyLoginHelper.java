/*
 * Sets up the one-key login screen on authHelper. It installs a click listener that parses each
 * event's JSON payload and, for code 700002, shows the privilege message when isChecked is false.
 * It then removes the registered XML and view configurations.
 */
package com.tormeria;

import android.app.Activity;
import android.text.TextUtils;

import com.lychat.love.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginHelper extends OneKeyLoginBase {

    public final String TAG = OneKeyLoginHelper.class.getSimpleName();

    public OneKeyLoginHelper(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }

    @Override
    public void configureView(boolean isDialogMode, boolean isCmccEnabled) {
        authHelper.setUIClickListener((code, context, obj) -> {
            JSONObject jsonObj;
            try {
                // An empty payload leaves jsonObj null, while malformed JSON is replaced by an
                // empty object whose optBoolean returns false.
                if (!TextUtils.isEmpty(obj)) {
                    jsonObj = new JSONObject(obj);
                } else {
                    jsonObj = null;
                }
            } catch (JSONException e) {
                jsonObj = new JSONObject();
            }
            switch (code) {
                case "700004":
                    String name = jsonObj.optString("name");
                    String url = jsonObj.optString("url");
                    break;
                case "700002":
                    // optBoolean also returns false when the key is missing, so an absent flag
                    // shows R.string.app_one_key_login_privilege as well, through the ErrorHandler
                    // from ServiceLocator.
                    boolean isChecked = jsonObj.optBoolean("isChecked");
                    if (!isChecked) {
                        ErrorHandler errorHandler = ServiceLocator.getInstance(ErrorHandler.class);
                        errorHandler.showMessage(R.string.app_one_key_login_privilege);
                    }
                    break;
                case "700003":
                    boolean isChecked2 = jsonObj.optBoolean("isChecked");
                    break;
                default:
                    break;
            }
        });
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
    }
}
