/*
 * Wraps a confirm popup built with ListDialog.DialogBuilder and keeps its title, message, button
 * texts and listener in fields, so a popup can be rebuilt from them at any time. Setters update
 * both the field and the current popup, while show and rebuild replace the popup. The button
 * callbacks read listener at click time and pass this helper.
 */
package com.tormeria;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lychat.love.R;

public class ConfirmDialogHelper {
    public boolean dismissOnCancel;
    public final Activity activity;
    public String title;
    public CharSequence message;
    public String cancelText;
    public String confirmText;
    @Nullable
    public ConfirmListener listener;
    public ConfirmPopupView popup;

    /**
     * Defaults come from string resources; message is still null and dismissOnCancel still false
     * here. Back press and outside touches don't dismiss this first popup, which is built but not
     * shown.
     */
    public ConfirmDialogHelper(Activity activity) {
        this.activity = activity;

        title = activity.getString(R.string.app_common_dialog_title);
        cancelText = activity.getString(R.string.app_common_cancel);
        confirmText = activity.getString(R.string.app_common_confirm);

        popup = new ListDialog.DialogBuilder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(
                        title, message, cancelText, confirmText, () -> {
                            if(listener != null){
                                listener.onConfirm(this);
                            }
                        }, () -> {
                            if(listener != null){
                                listener.onCancel(this);
                            }
                        }, dismissOnCancel
                );
    }

    /**
     * Replaces the popup with a new one that dismisses on cancel and uses the current title,
     * message and button texts, and shows it.
     */
    public void show(){
        // Because show rebuilds the popup, texts set earlier carry over through the fields.
        dismissOnCancel = true;
        popup = new ListDialog.DialogBuilder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(
                        title, message, cancelText, confirmText, () -> {
                            if(listener != null){
                                listener.onConfirm(this);
                            }
                        }, () -> {
                            if(listener != null){
                                listener.onCancel(this);
                            }
                        }, dismissOnCancel
                );
        popup.show();
    }

    /**
     * hide and dismissPopup both dismiss only the current popup; one already replaced by show or
     * rebuild is no longer referenced.
     */
    public void hide(){
        popup.dismiss();
    }

    /**
     * Replaces the popup without showing it, with dismissOnCancel false and back-press and
     * outside-touch handling left to the builder's defaults. A later show builds yet another
     * popup.
     */
    public void rebuild(){
        dismissOnCancel = false;
        popup = new ListDialog.DialogBuilder(activity)
                .asConfirm(
                        title, message, cancelText, confirmText, () -> {
                            if(listener != null){
                                listener.onConfirm(this);
                            }
                        }, () -> {
                            if(listener != null){
                                listener.onCancel(this);
                            }
                        }, dismissOnCancel
                );
    }
    public void setCancelText(@Nullable String cancelText) {
        this.cancelText = cancelText;
        popup.setCancelText(cancelText);
    }

    public void setConfirmText(@Nullable String confirmText) {
        this.confirmText = confirmText;
        popup.setConfirmText(confirmText);
    }

    /**
     * Title and message are always set together with an empty third argument, so setTitle and
     * setMessage each resend the other field's current value.
     */
    public void setMessage(@Nullable CharSequence message) {
        this.message = message;
        popup.setTitleContent(title, message,"");
    }

    public void setListener(@Nullable ConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        popup.setTitleContent(title, message,"");
    }

    public void dismissPopup() {
        popup.dismiss();
    }


    public interface ConfirmListener {
        void onConfirm(ConfirmDialogHelper helper);

        void onCancel(ConfirmDialogHelper helper);
    }

}
