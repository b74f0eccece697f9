/*
 * Handles a sex choice from the picker on the login screen. It writes the label and a stored sex
 * code into the activity and may load a default head image. It refreshes the random nickname when
 * a name was typed, and always ends by re-evaluating the confirm button.
 */
package ai.whisper.love.ui.auth;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;

import ai.whisper.uisp.util.ImageLoader;

import com.lychat.love.R;
import com.tormeria.PickerSelectListener;

public class SexPickListener implements PickerSelectListener {
    public final LoginSetSexActivity activity;
    public final ConfigBean config;

    public SexPickListener(LoginSetSexActivity activity, ConfigBean config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onSexSelected(int sex, String label) {
        activity.sexLabel.setText(label);
        // Picker index 0 stores code 1 and loads the male default head, and index 1 stores code 0
        // and loads the female one. Any other index stores 2 and replaces the label with the
        // prompt string.
        if (sex == 0) {
            activity.sex = 1;
            // The default head is loaded only when hasAvatarOrUploading returns false and a
            // config is present.
            if (!activity.hasAvatarOrUploading() && config != null) {
                ImageLoader.getInstance().loadAvatarImage(activity, config.getDefaultMaleHead(), activity.avatarView, null);
            }
        } else if (sex == 1) {
            activity.sex = 0;
            if (!activity.hasAvatarOrUploading() && config != null) {
                ImageLoader.getInstance().loadAvatarImage(activity, config.getDefaultFemaleHead(), activity.avatarView, null);
            }
        } else {
            activity.sex = 2;
            String setYourSexLabel = activity.getString(R.string.app_login_set_sex_set_your_sex);
            activity.sexLabel.setText(setYourSexLabel);
        }
        if (activity.nameTyped) {
            // Uses the value just stored, not the picker index.
            activity.fetchRandomNickname(activity.sex);
        }
        // Reached in every branch after activity.sex is updated, so the button state reflects the
        // new value.
        activity.updateConfirmButton();
    }
}
