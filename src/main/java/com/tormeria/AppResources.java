package com.tormeria;

/**
 * The resource ids of the common module under the name its callers use; they are the app's.
 */
public final class AppResources {
    public static final class string {
        public static final int common_permission_setting_dialog_title = com.lychat.love.R.string.common_permission_setting_dialog_title;
        public static final int common_permission_setting_dialog_positive_btn = com.lychat.love.R.string.common_permission_setting_dialog_positive_btn;
        public static final int common_permission_setting_dialog_negative_btn = com.lychat.love.R.string.common_permission_setting_dialog_negative_btn;
        public static final int common_permission_apply_dialog_positive_btn = com.lychat.love.R.string.common_permission_apply_dialog_positive_btn;
        public static final int common_permission_apply_dialog_negative_btn = com.lychat.love.R.string.common_permission_apply_dialog_negative_btn;
        public static final int common_permission_apply_dialog_camera_title = com.lychat.love.R.string.common_permission_apply_dialog_camera_title;
        public static final int common_permission_apply_dialog_camera_message = com.lychat.love.R.string.common_permission_apply_dialog_camera_message;
        public static final int common_permission_apply_dialog_camera_tip = com.lychat.love.R.string.common_permission_apply_dialog_camera_tip;
        public static final int common_permission_setting_dialog_camera_tip = com.lychat.love.R.string.common_permission_setting_dialog_camera_tip;
        public static final int common_permission_apply_dialog_location_title = com.lychat.love.R.string.common_permission_apply_dialog_location_title;
        public static final int common_permission_apply_dialog_location_message = com.lychat.love.R.string.common_permission_apply_dialog_location_message;
        public static final int common_permission_apply_dialog_location_tip = com.lychat.love.R.string.common_permission_apply_dialog_location_tip;
        public static final int common_permission_setting_dialog_location_tip = com.lychat.love.R.string.common_permission_setting_dialog_location_tip;
        public static final int common_permission_apply_dialog_microphone_title = com.lychat.love.R.string.common_permission_apply_dialog_microphone_title;
        public static final int common_permission_apply_dialog_microphone_message = com.lychat.love.R.string.common_permission_apply_dialog_microphone_message;
        public static final int common_permission_apply_dialog_microphone_tip = com.lychat.love.R.string.common_permission_apply_dialog_microphone_tip;
        public static final int common_permission_setting_dialog_microphone_tip = com.lychat.love.R.string.common_permission_setting_dialog_microphone_tip;
        public static final int common_permission_apply_dialog_phone_title = com.lychat.love.R.string.common_permission_apply_dialog_phone_title;
        public static final int common_permission_apply_dialog_phone_message = com.lychat.love.R.string.common_permission_apply_dialog_phone_message;
        public static final int common_permission_apply_dialog_phone_tip = com.lychat.love.R.string.common_permission_apply_dialog_phone_tip;
        public static final int common_permission_setting_dialog_phone_tip = com.lychat.love.R.string.common_permission_setting_dialog_phone_tip;
        public static final int common_permission_apply_dialog_storage_title = com.lychat.love.R.string.common_permission_apply_dialog_storage_title;
        public static final int common_permission_apply_dialog_storage_message = com.lychat.love.R.string.common_permission_apply_dialog_storage_message;
        public static final int common_permission_apply_dialog_storage_tip = com.lychat.love.R.string.common_permission_apply_dialog_storage_tip;
        public static final int common_permission_setting_dialog_storage_tip = com.lychat.love.R.string.common_permission_setting_dialog_storage_tip;
    }
}
