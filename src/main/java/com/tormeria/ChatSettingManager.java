/*
 * Keeps one chat-setting ConfigBean in memory. It is read from the common key-value store when the
 * manager is built and written back under the same key when it changes.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.setting.beans.ConfigBean;

import androidx.annotation.Nullable;

public class ChatSettingManager extends ObservableSubclassHolder {

	public static volatile ChatSettingManager instance;
	@Nullable
	public ConfigBean config;

	public ChatSettingManager() {
		this.loadConfig();
	}

	public static ChatSettingManager getInstance() {
		if (instance == null) {
			instance = new ChatSettingManager();
		}
		return instance;
	}

	private void loadConfig() {
		this.config = DataCenterKeys.getCommonMMKV().decodeParcelable("data_center_mo_liao_chat_setting_config", ConfigBean.class);
	}

	private void saveConfig() {
		DataCenterKeys.getCommonMMKV().encode("data_center_mo_liao_chat_setting_config", this.config);
	}

	@Nullable
	public ConfigBean getConfig() {
		return this.config;
	}

	public void setConfig(ConfigBean data) {
		// Only a different object reference triggers a save, so changing the current config in
		// place and passing the same object back does not persist it.
		if (this.config != data) {
			this.config = data;
			this.saveConfig();
		}
	}
}
