/*
 * Collects device identifiers once the user has agreed to the privacy policy, stores the non-empty
 * ones in ModuleRegistry, and tells waiting subscribers when collection ends. The state field
 * (idle, pending, done) decides whether getEnabledFlow answers at once, queues the emitter, or
 * queues it and starts requestDeviceIds. Before agreement the constructor registers on the event
 * bus, and onPrivacyAgreed later runs reportDeviceInfo, which records deviceId and package name
 * and then starts the request. Results and errors are handled on the main thread, where the queued
 * emitters are drained.
 */
package com.tormeria;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取OAID标识符
 */
public class DeviceInfoManager implements EnabledFlowProvider {
	@Retention(RetentionPolicy.SOURCE)
	public @interface StateMarker {}

	public static final int STATE_IDLE = 0;
	public static final int STATE_PENDING = 1;
	public static final int STATE_DONE = 2;

	public static DeviceInfoManager instance;

	@StateMarker
	public int state;

	// 等待设备信息获取结果的订阅者
	public final List<SingleEmitter<Boolean>> pendingCallbacks;

	public DeviceInfoManager() {
		state = STATE_IDLE;
		pendingCallbacks = new LinkedList<>();
		// Until the privacy policy is agreed, nothing is recorded; the instance waits for
		// PrivacyAgreedEvent instead.
		if (AppConfigHolder.getInstance().isPrivacyAgreed()) {
			reportDeviceInfo();
		} else {
			// 还是要同意了隐私协议才会记录OAID等信息
			AppConfigHolder.getInstance().getEventBus().register(this);
		}
	}

	/**
	 * Lazy singleton without locking; the first call runs the constructor, which may start
	 * collection immediately.
	 */
	public static DeviceInfoManager getInstance() {
		if (instance == null)
			instance = new DeviceInfoManager();
		return instance;
	}

	@Override
	public Single<Boolean> getEnabledFlow() {
		// Subscribing on the main thread keeps the state check and queue changes on the same
		// thread as the result handlers.
		return Single2.<Boolean>createTyped(emitter -> {
			switch (state) {
				case STATE_DONE:
					emitter.onSuccess(true);
					break;
				case STATE_PENDING:
					pendingCallbacks.add(emitter);
					break;
				// If privacy is not yet agreed, requestDeviceIds does nothing and the queued
				// emitter waits until collection runs after agreement.
				case STATE_IDLE:
					pendingCallbacks.add(emitter);
					requestDeviceIds();
			}
		}).subscribeOn(SchedulerProvider.mainThread());
	}

	// 注意: 只有 应用 "同意隐私协议" 后才会获取这些信息
	@SuppressLint("CheckResult")
	public final void requestDeviceIds() {
		// The idle check turns repeated calls into no-ops while a request is pending or finished.
		if (AppConfigHolder.getInstance().isPrivacyAgreed() && state == STATE_IDLE) {
			state = STATE_PENDING;

			DeviceIdProvider adapter = ServiceLocator.getInstance(DeviceIdProvider.class);
			// Falls back to a factory-made provider when none is registered.
			if (adapter == null) {
				ServiceLocator.register(DeviceIdProvider.class, DeviceIdProviderFactory.create());
				adapter = ServiceLocator.getInstance(DeviceIdProvider.class);
			}
			// Each source's error becomes an empty string, so one failing identifier cannot fail
			// the zip; values arrive in the order OAID, IMEI, Android ID, MAC.
			Single2.zip(
				adapter.getOAID().onErrorReturnItem(""),
				adapter.getImei().onErrorReturnItem(""),
				adapter.getAndroidId().onErrorReturnItem(""),
				adapter.getMac().onErrorReturnItem(""),
				(s, s1, s2, s3) -> new Object[] {s, s1, s2, s3})
				.observeOn(SchedulerProvider.mainThread())
				.subscribe(values -> {
					String oaid = (String) values[0];
					String imei = (String) values[1];
					String androidId = (String) values[2];
					String mac = (String) values[3];
					// Empty values are skipped, leaving that registry key untouched.
					if (!TextUtils.isEmpty(oaid))
						ModuleRegistry.getInstance().put("OAID", oaid);
					if (!TextUtils.isEmpty(imei))
						ModuleRegistry.getInstance().put("IMEI", imei);
					if (!TextUtils.isEmpty(androidId))
						ModuleRegistry.getInstance().put("androidid", androidId);
					if (!TextUtils.isEmpty(mac))
						ModuleRegistry.getInstance().put("mac", mac);
					state = STATE_DONE;
					// Snapshot and clear before notifying, so changes callbacks make to the list
					// don't affect this loop.
					List<SingleEmitter<Boolean>> calleeCallbacks = new ArrayList<>(pendingCallbacks);
					pendingCallbacks.clear();
					for (SingleEmitter<Boolean> callee : calleeCallbacks)
						callee.onSuccess(true);
				}, throwable -> {
					// Returning to idle lets a later getEnabledFlow start a fresh request.
					state = STATE_IDLE;
					List<SingleEmitter<Boolean>> calleeCallbacks = new ArrayList<>(pendingCallbacks);
					pendingCallbacks.clear();
					for (SingleEmitter<Boolean> callee : calleeCallbacks)
						callee.onError(throwable);
				});
		}
	}

	public void reportDeviceInfo() {
		ModuleRegistry.getInstance().put("deviceId", com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId());
		// A failure reading the package name is ignored, so requestDeviceIds still runs.
		try {
			ModuleRegistry.getInstance().put("ak", com.blankj.utilcode.util.Utils.getApp().getPackageName());
		} catch (Exception e) { }
		requestDeviceIds();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPrivacyAgreed(PrivacyAgreedEvent event) {
		reportDeviceInfo();
	}
}
