/*
 * Handles the rationale dialog for one PermissionItem. Both buttons record the item's name with
 * SettingsManager.setPermissionString and dismiss the dialog. They differ only in whether the
 * pending system request goes on.
 */
package com.tormeria;

import ai.whisper.uisp.dialog.CommonDialog;

public class RationaleDialogListener implements CommonDialog.Listener {

    public final PermissionRequester2 requester;
    public final PermissionItem item;
    public final com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest;
    public final PermissionRequester2.PermissionCallback callback;

    public RationaleDialogListener(PermissionRequester2 requester, PermissionItem item,
                            com.blankj.utilcode.util.PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest, PermissionRequester2.PermissionCallback callback) {
        this.requester = requester;
        this.item = item;
        this.shouldRequest = shouldRequest;
        this.callback = callback;
    }

    /**
     * The positive button stops the pending request with again(false) and ends the chain at once
     * with onDenied and the item's tip.
     */
    @Override
    public void onPositiveClick(CommonDialog dialog) {
        SettingsManager.getInstance().setPermissionString(this.item.getName());
        dialog.dismiss();
        this.shouldRequest.again(false);
        ServiceLocator.getInstance(AppLogger.class).info(PermissionRequester2.getTag(), "Request permission refuse: " + this.item.getName());
        this.callback.onDenied(this.item.getTip());
    }

    /**
     * The negative button resumes the request with again(true). The final outcome then arrives in
     * the SimpleCallback set up in requestPermission.
     */
    @Override
    public void onNegativeClick(CommonDialog dialog) {
        SettingsManager.getInstance().setPermissionString(this.item.getName());
        dialog.dismiss();
        this.shouldRequest.again(true);
    }


}
