/*
 * Requests a list of permission groups one at a time and reports one overall result through
 * PermissionCallback. checkPermissions posts requestPermissions to the main thread and turns the
 * outcome into a Single2 through SingleEmitterCallback. requestPermissions converts each request
 * into a PermissionItem with localized dialog texts and starts requestPermission at index 0 on the
 * top activity. requestPermission moves to the next index after each grant, calls onGranted only
 * after the last item, and ends the chain at the first denial. Flags kept in SettingsManager
 * decide whether the system prompt is shown again or only the settings dialog appears.
 */
package com.tormeria;

import ai.whisper.uisp.dialog.CommonDialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

public class PermissionRequester2 implements PermissionRequester {

    public static final String TAG = "p96";

    public static PermissionRequester2 instance;

    /**
     * Static forwarder so the anonymous SimpleCallback below can re-enter the chain with the next
     * index.
     */
    public static void requestNext(PermissionRequester2 requester, Activity activity, PermissionCallback callback,
                                   int permissionIndex, PermissionItem[] permissionItems) {
        requester.requestPermission(activity, callback, permissionIndex, permissionItems);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static PermissionRequester2 getInstance() {
        if (instance == null) {
            instance = new PermissionRequester2();
        }
        return instance;
    }

    @Override
    public void request(Activity activity, String message, PermissionRequester.Callback callback) {
        // Shows a two-button dialog. The positive button calls callback.onGranted and the negative
        // button calls onDenied, each after dismissing. A null callback only dismisses.
        CommonDialog commonDialog = new CommonDialog(activity);
        CommonDialog.Listener listener = new CommonDialog.Listener() {
            @Override
            public void onPositiveClick(CommonDialog dialog) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onNegativeClick(CommonDialog dialog) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onDenied();
                }
            }
        };
        commonDialog.setDialogTitle(activity.getString(AppResources.string.common_permission_setting_dialog_title))
            .setMessage(message).setSingleButton(false)
            .setPositiveText(activity.getString(AppResources.string.common_permission_setting_dialog_positive_btn))
            .setNegativeText(activity.getString(AppResources.string.common_permission_setting_dialog_negative_btn))
            .setListener(listener);
        commonDialog.show();
    }

    @Override
    public Single2<Boolean> checkPermissions(PermissionRequest... permissions) {
        // The request is posted to the main looper because dialogs and permission prompts must
        // start on the UI thread. subscribeOn(io) only moves the create call, not the request
        // itself.
        return Single2
            .create(emitter -> new Handler(Looper.getMainLooper())
                .post(() -> this.requestPermissions(new SingleEmitterCallback(this, emitter), permissions)))
            .subscribeOn(SchedulerProvider.io());
    }

    @Override
    public Single2 checkPermissionNames(String... perms) {
        // 检查是否有权限
        return PermissionChecks.check(this, perms);
    }

    public final PermissionItem createPermissionItem(PermissionRequest permissionRequest) {
		Context context = com.blankj.utilcode.util.Utils.getApp();
        // Maps a group name to its localized title, message, tip and settings tip. The name must
        // not be null, because a String switch on null throws NullPointerException.
        switch (permissionRequest.getName()) {
			case "CAMERA": {
				PermissionRequest request = permissionRequest;
				return new PermissionItem(request.getName(),
					context.getString(AppResources.string.common_permission_apply_dialog_camera_title),
					context.getString(AppResources.string.common_permission_apply_dialog_camera_message),
					context.getString(AppResources.string.common_permission_apply_dialog_camera_tip),
					new SettingsConfig(request.isSettingsEnabled(),
							context.getString(AppResources.string.common_permission_setting_dialog_camera_tip)), request.isRequired()
				);
			}


			case "LOCATION": {
				PermissionRequest request = permissionRequest;
				return new PermissionItem(request.getName(),
					context.getString(AppResources.string.common_permission_apply_dialog_location_title),
					context.getString(AppResources.string.common_permission_apply_dialog_location_message),
					context.getString(AppResources.string.common_permission_apply_dialog_location_tip),
					new SettingsConfig(request.isSettingsEnabled(),
							context.getString(AppResources.string.common_permission_setting_dialog_location_tip)), request.isRequired()
				);
			}


			case "MICROPHONE": {
				PermissionRequest request = permissionRequest;
				return new PermissionItem(request.getName(),
					context.getString(AppResources.string.common_permission_apply_dialog_microphone_title),
					context.getString(AppResources.string.common_permission_apply_dialog_microphone_message),
					context.getString(AppResources.string.common_permission_apply_dialog_microphone_tip),
					new SettingsConfig(request.isSettingsEnabled(),
							context.getString(AppResources.string.common_permission_setting_dialog_microphone_tip)), request.isRequired()
				);
			}

			case "PHONE": {
				PermissionRequest request = permissionRequest;
				return new PermissionItem(request.getName(),
					context.getString(AppResources.string.common_permission_apply_dialog_phone_title),
					context.getString(AppResources.string.common_permission_apply_dialog_phone_message),
					context.getString(AppResources.string.common_permission_apply_dialog_phone_tip),
					new SettingsConfig(request.isSettingsEnabled(),
							context.getString(AppResources.string.common_permission_setting_dialog_phone_tip)), request.isRequired()
				);
			}


			case "STORAGE": {
				PermissionRequest request = permissionRequest;
				return new PermissionItem(request.getName(),
						context.getString(AppResources.string.common_permission_apply_dialog_storage_title),
						context.getString(AppResources.string.common_permission_apply_dialog_storage_message),
						context.getString(AppResources.string.common_permission_apply_dialog_storage_tip),
						new SettingsConfig(request.isSettingsEnabled(),
								context.getString(AppResources.string.common_permission_setting_dialog_storage_tip)), request.isRequired()
				);
			}

      // Unknown names get null texts. Their rationale step therefore skips the dialog, and their
      // settings dialog is disabled.
      default:
        return new PermissionItem(permissionRequest.getName(), null, null, null,
                new SettingsConfig(false, null), permissionRequest.isRequired()
            );
        }
    }

    /**
     * Keeps input order, so item i always comes from request i.
     */
    public final PermissionItem[] createPermissionItems(PermissionRequest... permissions) {
        PermissionItem[] permissionItems = new PermissionItem[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            permissionItems[i] = this.createPermissionItem(permissions[i]);
        }
        return permissionItems;
    }

    /**
     * Needs at least one request. With none, the item array is empty and index 0 in
     * requestPermission is out of range.
     */
    public final void requestPermissions(PermissionCallback callback, PermissionRequest... permissions) {
        this.requestPermission(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), callback, 0,
            this.createPermissionItems(permissions)
        );
    }

    /**
     * Returns true only when every permission would show a rationale. An empty array returns true.
     */
    public final boolean shouldShowAllRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    // 请求权限
    public final void requestPermission(final Activity activity, final PermissionCallback callback,
                                   final int permissionIndex, final PermissionItem[] permissionItems) {
        // permissionIndex runs from 0 to permissionItems.length - 1.
        final PermissionItem permissionItem = permissionItems[permissionIndex];
        ServiceLocator.getInstance(AppLogger.class).info(TAG, "Request permission: " + permissionItem.getName());
        String[] perms = PermissionMapper.toPermissions(permissionItem.getName());
        // For PHONE, only READ_PHONE_STATE is checked, replacing whatever PermissionMapper
        // returned.
        if (permissionItem.getName() != null && permissionItem.getName().equals("PHONE")) {
            perms = new String[]{Manifest.permission.READ_PHONE_STATE};
        }
        // 检查是否有权限
        if (com.blankj.utilcode.util.PermissionUtils.isGranted(perms)) {
            // 是否请求下一个权限
            if (permissionIndex == permissionItems.length - 1) {
                // Already granted: the last index ends the chain with onGranted, and any other
                // index recurses. With three granted items the calls go 0, then 1, then 2, then
                // onGranted.
                ServiceLocator.getInstance(AppLogger.class).info(TAG, "Request permission permit: " + permissionItem.getName());
                callback.onGranted();
            } else {
                this.requestPermission(activity, callback, permissionIndex + 1, permissionItems);
            }
            return;
        }
        // For a required item, a true SettingsManager.hasPermission skips the system prompt. The
        // settings dialog is shown if enabled, and the chain ends with onDenied and the item's
        // tip.
        if (permissionItem.isRequired()) {
            if (SettingsManager.getInstance().hasPermission(permissionItem.getName())) {
                if (permissionItem.getSettings().isEnabled()) {
                    // 设置弹窗
                    this.showSettingsDialog(activity, permissionItem.getSettings());
                }
                ServiceLocator.getInstance(AppLogger.class).info(TAG, "Request permission refuse: " + permissionItem.getName());
                callback.onDenied(permissionItem.getTip());
                return;
            }
        } else {
            // For an optional item, the same shortcut applies only when isPermissionOn is true and
            // at least one mapped permission would not show a system rationale.
            if (SettingsManager.getInstance().isPermissionOn(permissionItem.getName()) &&
                !this.shouldShowAllRationale(activity, perms)) {
                if (permissionItem.getSettings().isEnabled()) {
                    // 设置弹窗
                    this.showSettingsDialog(activity, permissionItem.getSettings());
                }
                ServiceLocator.getInstance(AppLogger.class).info(TAG, "Request permission refuse: " + permissionItem.getName());
                callback.onDenied(permissionItem.getTip());
                return;
            }
        }

        // Otherwise the system request runs through PermissionUtils with the group name. The
        // rationale hook may show an explanation dialog first, and the SimpleCallback below
        // receives the result.
        com.blankj.utilcode.util.PermissionUtils.permission(permissionItem.getName())
            .rationale((activity1, shouldRequest) -> {
                // 是否有提示
                if (TextUtils.isEmpty(permissionItem.getTitle()) || TextUtils.isEmpty(permissionItem.getMessage())) {
                    // Without a title or message there is nothing to explain, so the request
                    // continues without a dialog.
                    shouldRequest.again(true);
                    return;
                }
                // 弹窗
                CommonDialog commonDialog = new CommonDialog(activity1);
                // The choice made in this dialog is handled by RationaleDialogListener, which
                // either continues the request or ends the chain with a denial.
                commonDialog.setDialogTitle(permissionItem.getTitle()).setMessage(permissionItem.getMessage())
                    .setSingleButton(false)
                    .setPositiveText(activity1.getString(AppResources.string.common_permission_apply_dialog_positive_btn))
                    .setNegativeText(activity1.getString(AppResources.string.common_permission_apply_dialog_negative_btn))
                    .setListener(new RationaleDialogListener(this, permissionItem, shouldRequest, callback));
                commonDialog.show();
            })
            .callback(new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // The name is recorded on both grant and denial. Later calls use it in the
                    // SettingsManager checks above.
                    SettingsManager.getInstance().setPermission(permissionItem.getName());
                    // 是否请求下一个权限
                    if (permissionIndex == permissionItems.length - 1) {
                        ServiceLocator.getInstance(AppLogger.class)
                            .info(PermissionRequester2.getTag(), "Request permission permit: " + permissionItem.getName());
                        callback.onGranted();
                    } else {
                        // The next item is requested with the same activity and the same callback,
                        // so one callback sees the whole chain.
                        PermissionRequester2.requestNext(PermissionRequester2.this,
                            activity, callback, permissionIndex + 1, permissionItems
                        );
                    }
                }

                @Override
                public void onDenied() {
                    // 拒绝
                    SettingsManager.getInstance().setPermission(permissionItem.getName());
                    // A denial ends the chain here, and later items are never requested.
                    ServiceLocator.getInstance(AppLogger.class)
                        .info(PermissionRequester2.getTag(), "Request permission refuse: " + permissionItem.getName());
                    callback.onDenied(permissionItem.getTip());
                }
            }).request();
    }

    // 显示弹窗
    public final void showSettingsDialog(Activity activity, SettingsConfig settings) {
        // Only a refusal in the settings dialog triggers an action; accepting does nothing here.
        Callback callback = new Callback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                PermissionHelper.onSettingsDenied();
            }
        };
        // Reuses request, so the settings dialog has the same title and buttons as any other
        // request call.
        this.request(activity, settings.getTip(), callback);
    }


    /**
     * Receives the result of one chain. onDenied gets the tip of the item that stopped it, which
     * is null for unknown names.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied(String tip);

    }


}
