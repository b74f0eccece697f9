/*
 * Static helpers that run the contact-exchange dialog flow for another user. showWechatAction
 * loads the user's status from the API and picks a dialog. Status 0 shows an invite or invited
 * dialog. Status 1 shows a video-call prompt or a purchase dialog. Status 2 shows a report or copy
 * dialog for a contact id already obtained. Each network call shows a shared loading dialog,
 * observes on the main thread, hides the loading dialog when it ends, and stops at the activity's
 * ON_DESTROY. Failures go to the shared error handler.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;
import ai.whisper.love.ui.user.widget.WechatInvitedDialog;
import ai.whisper.love.ui.user.widget.WechatVideoCallDialog;
import ai.whisper.love.ui.user.widget.WechatWatchReportDialog;
import ai.whisper.love.ui.widget.WechatTipDialog;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;

public class WechatDialogs {
	/**
	 * Offers to buy the contact at the formatted price. On confirm it calls the purchase API; on
	 * success it closes this dialog and opens the watch/report dialog with the returned contact
	 * id.
	 */
	public static void showBuyDialog(ComponentActivity activity, long userId, long price) {
		WechatTipDialog dialog = new WechatTipDialog(activity);
		dialog.setContent(StringFormatter.format(
				activity.getString(R.string.app_dialog_wechat_buy_content),
				price
		));

		dialog.setConfirmText(activity.getString(R.string.app_dialog_wechat_buy_confirm));
		dialog.setListener(dialog1 -> {
			ServiceLocator.getInstance(LoadingDialog.class).showLoading();

			// doFinally hides the loading dialog on success, on error, and on disposal at
			// ON_DESTROY; on error the tip dialog stays open.
			ApiManager.getInstance().loadPurchaseWechat(userId)
					.observeOn(SchedulerProvider.mainThread())
					.doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hideLoading())
					.to(LifecycleTransformer.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
					.subscribeWithErrors(bean -> {
						dialog1.dismiss();
						showWatchReportDialog(activity, bean.getWechat(), userId);
					}, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
		});

		dialog.show();
	}

	/**
	 * Confirm sends an invite-code request for the user; the dialog closes and a success toast
	 * shows only if the request succeeds.
	 */
	public static void showInviteDialog(ComponentActivity activity, long userId) {
		WechatTipDialog dialog = new WechatTipDialog(activity);
		dialog.setContent(activity.getString(R.string.app_dialog_wechat_invited_title));
		dialog.setConfirmText(activity.getString(R.string.app_dialog_wechat_invite_content));
		dialog.setListener(dialog1 -> {
			ServiceLocator.getInstance(LoadingDialog.class).showLoading();

			ApiManager.getInstance().loadInviteCode(userId)
					.observeOn(SchedulerProvider.mainThread())
					.doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hideLoading())
					.to(LifecycleTransformer.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
					.subscribeWithErrors(g -> {
						dialog1.dismiss();
						ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_wechat_invite_success);
					}, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
		});

		dialog.show();
	}

	/**
	 * Confirm closes the dialog and asks Navigator for a checked room opening with this user,
	 * passing 1 and null.
	 */
	public static void showInvitedDialog(ComponentActivity activity, long userId) {
		WechatInvitedDialog dialog = new WechatInvitedDialog(activity);
		dialog.setListener(dialog1 -> {
			dialog1.dismiss();
			Navigator.getInstance().checkedOpenRoom(activity, activity, userId, 1, null);
		});

		dialog.show();
	}

	/**
	 * Shows the given interaction count, duration and price; confirm opens a room the same way as
	 * the invited dialog.
	 */
	public static void showVideoCallDialog(ComponentActivity activity, long userId, Integer interactionCount, int duration, long price) {
		WechatVideoCallDialog dialog = new WechatVideoCallDialog(activity, interactionCount, duration, price);
		dialog.setListener(dialog1 -> {
			dialog1.dismiss();
			Navigator.getInstance().checkedOpenRoom(activity, activity, userId, 1, null);
		});

		dialog.show();
	}

	/**
	 * Confirm copies the contact id to the clipboard and shows a toast; no network call is made.
	 */
	public static void showCopyDialog(Activity activity, String wechat) {
		WechatTipDialog dialog = new WechatTipDialog(activity);
		dialog.setContent(
				StringFormatter.format(
						activity.getString(R.string.app_dialog_wechat_watch_content),
						wechat
				)
		);

		dialog.setConfirmText(activity.getString(R.string.app_dialog_wechat_watch_copy));
		dialog.setListener(dialog1 -> {
			dialog1.dismiss();
			ClipboardUtils.setText(wechat);
			ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_wechat_copy_success);
		});

		dialog.show();
	}

	/**
	 * Shows the same formatted text as the copy dialog. The onReport callback copies the id and
	 * shows a toast, while onConfirm opens the report screen for this user with argument 6.
	 */
	public static void showWatchReportDialog(Activity activity, String wechat, long userId) {
		WechatWatchReportDialog dialog = new WechatWatchReportDialog(activity,
				StringFormatter.format(
						activity.getString(R.string.app_dialog_wechat_watch_content),
						wechat
				)
		);
		dialog.setListener(new WechatWatchReportDialog.ReportListener() {
			@Override
			public void onReport(WechatWatchReportDialog dialog) {
				dialog.dismiss();
				ClipboardUtils.setText(wechat);
				ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_wechat_copy_success);
			}

			@Override
			public void onConfirm(WechatWatchReportDialog dialog) {
				dialog.dismiss();
				AppRouter.getInstance().openReport(activity, userId, 6);
			}
		});

		dialog.show();
	}

	public static void showWechatAction(ComponentActivity activity, long userId) {
		ServiceLocator.getInstance(LoadingDialog.class).showLoading();

		ApiManager.getInstance().loadViewWechat(userId)
				.observeOn(SchedulerProvider.mainThread())
				.doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hideLoading())
				.to(LifecycleTransformer.bind(LifecycleProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
				.subscribeWithErrors(bean -> {
					// Any status other than 0, 1 or 2 shows nothing; only the loading dialog is
					// hidden.
					switch (bean.getStatus()) {
						case 0:
							if (bean.getNotSet().isInvite()) {
								// 被邀请
								showInvitedDialog(activity, userId);
							} else {
								// 邀请
								showInviteDialog(activity, userId);
							}
							break;
						case 1:
							ConfigBean bean1 = ApiManager.getInstance().getCachedHallConfig();
							// Compared against the cached hall config. If the video time is under
							// the config's limit, the video prompt uses the video time as its
							// duration. Otherwise, if the interaction time is under the config's
							// value, the prompt uses the interaction time as its duration. Failing
							// both, the buy dialog is shown. Example: with a limit of 60 and a
							// video time of 30, the prompt shows a duration of 30.
							if (bean.getNotPurchased().getVideoTime() < bean1.getWechatVideoTimeLimit()) {
								showVideoCallDialog(activity, userId, bean.getNotPurchased().getInteractionTime(), bean.getNotPurchased().getVideoTime(), bean.getNotPurchased().getPrice());
							} else if (bean.getNotPurchased().getInteractionTime() < bean1.getInteractionTime()) {
								showVideoCallDialog(activity, userId, bean.getNotPurchased().getInteractionTime(), bean.getNotPurchased().getInteractionTime(), bean.getNotPurchased().getPrice());
							} else {
								showBuyDialog(activity, userId, bean.getNotPurchased().getPrice());
							}
							break;
						case 2:
							// For a purchased contact, the complaint flag picks the report dialog;
							// otherwise the plain copy dialog is shown.
							if (bean.getPurchased().isCanComplaint()) {
								showWatchReportDialog(activity, bean.getPurchased().getWechat(), userId);
							} else {
								showCopyDialog(activity, bean.getPurchased().getWechat());
							}
							break;
					}
				}, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
	}
}
