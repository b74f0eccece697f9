package ai.whisper.love.ui.auth;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;

import ai.whisper.uisp.util.ImageLoader;

import com.lychat.love.R;
import com.tormeria.PickerSelectListener;

/**
 * Picker callback for the sex step. It writes the choice back into the activity, then refreshes
 * the avatar, nickname and confirm button.
 */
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
        // The picker index and the stored value differ. Index 0 stores 1 with the male default
        // head, index 1 stores 0 with the female default head, and any other index stores 2.
        if (sex == 0) {
            LoginSetSexActivity.setSex(activity, 1);
            // The default head is loaded only when checkAvatarOrUploading returns false and a
            // config is present.
            if (!LoginSetSexActivity.checkAvatarOrUploading(activity) && config != null) {
                ImageLoader.getInstance().loadAvatarImage(activity, config.getDefaultMaleHead(), LoginSetSexActivity.getAvatarView(activity), null);
            }
        } else if (sex == 1) {
            LoginSetSexActivity.setSex(activity, 0);
            if (!LoginSetSexActivity.checkAvatarOrUploading(activity) && config != null) {
                ImageLoader.getInstance().loadAvatarImage(activity, config.getDefaultFemaleHead(), LoginSetSexActivity.getAvatarView(activity), null);
            }
        } else {
            LoginSetSexActivity.setSex(activity, 2);
            String setYourSexLabel = activity.getString(R.string.app_login_set_sex_set_your_sex);
            // The picked label is overwritten with the prompt text, so value 2 shows as unset.
            activity.sexLabel.setText(setYourSexLabel);
        }
        if (LoginSetSexActivity.isNameTyped(activity)) {
            // Uses the value just stored, read back through getSex, not the picker index.
            LoginSetSexActivity.fetchRandomNickname(activity, LoginSetSexActivity.getSex(activity));
        }
        // Runs on every branch, including value 2.
        LoginSetSexActivity.updateConfirmState(activity);
    }
}
