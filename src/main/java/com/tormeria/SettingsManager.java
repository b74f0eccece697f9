package com.tormeria;

import com.tencent.mmkv.MMKV;

/**
 * The app's own settings, kept in the common store so they outlive a login: which permissions
 * were asked for and which rationales were answered, the always-on service, the new-gift flag and
 * a few switches. Changes of the always-on service and of the new-gift flag are posted on this
 * manager's bus.
 */
public class SettingsManager extends BaseManager {

    public static final String KEY_PERMISSION_ASKED = "settings_permission_asked_";
    public static final String KEY_PERMISSION_RATIONALE = "settings_permission_rationale_";
    public static final String KEY_ALWAYS_SERVICE_OPENED = "settings_always_service_opened";
    public static final String KEY_NEW_GIFT = "settings_new_gift";
    public static final String KEY_FLAG_ENABLED = "settings_flag_enabled";
    public static final String KEY_RECOMMEND_ON = "settings_recommend_on";
    public static final String KEY_LOCKED = "settings_locked";

    public static volatile SettingsManager instance;

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    private MMKV store() {
        return DataCenterKeys.getCommonMMKV();
    }

    private boolean readBool(String key, boolean def) {
        String v = store().decodeString(key);
        return v == null ? def : Boolean.parseBoolean(v);
    }

    /** Records that the permission was asked for (granted or denied). */
    public void setPermission(String permission) {
        store().encode(KEY_PERMISSION_ASKED + permission, String.valueOf(true));
    }

    public boolean hasPermission(String permission) {
        return readBool(KEY_PERMISSION_ASKED + permission, false);
    }

    /** Records that the rationale of the permission was answered. */
    public void setPermissionString(String permission) {
        store().encode(KEY_PERMISSION_RATIONALE + permission, String.valueOf(true));
    }

    public boolean isPermissionOn(String permission) {
        return readBool(KEY_PERMISSION_RATIONALE + permission, false);
    }

    public void setAlwaysServiceOpened(boolean opened) {
        if (isNotificationOn() != opened) {
            store().encode(KEY_ALWAYS_SERVICE_OPENED, String.valueOf(opened));
            getEventBus().post(new AlwaysServiceOpenedChangedEvent(opened));
        }
    }

    /** Whether the always-on service (with its notification) is opened. */
    public boolean isNotificationOn() {
        return readBool(KEY_ALWAYS_SERVICE_OPENED, false);
    }

    public void setNewGift(boolean newGift) {
        if (isNewGift() != newGift) {
            store().encode(KEY_NEW_GIFT, String.valueOf(newGift));
            getEventBus().post(new IsNewGiftChangedEvent(newGift));
        }
    }

    public boolean isNewGift() {
        return readBool(KEY_NEW_GIFT, false);
    }

    public boolean isFlagEnabled() {
        return readBool(KEY_FLAG_ENABLED, false);
    }

    public void setFlagEnabled(boolean enabled) {
        store().encode(KEY_FLAG_ENABLED, String.valueOf(enabled));
    }

    public void enableFlag(boolean enabled) {
        setFlagEnabled(enabled);
    }

    public boolean isRecommendOn() {
        return readBool(KEY_RECOMMEND_ON, true);
    }

    public boolean isLocked() {
        return readBool(KEY_LOCKED, false);
    }
}
