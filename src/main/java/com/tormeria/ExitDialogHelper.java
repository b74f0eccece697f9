/*
 * Decides what happens when the user tries to leave the app. Based on the signed-in user's gender
 * value, task progress, conversations, coins and a quick video-match lookup, it shows one of
 * several exit dialogs. Otherwise it falls back to a back-press check that needs two presses
 * within 2000 ms. Each dialog's buttons either move the task to the back or open a screen.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.repository.beans.ChatConversation;
import ai.whisper.love.ui.main.ExitDiscountRechargeDialog;
import ai.whisper.love.ui.main.ExitFirstRechargeDialog;
import ai.whisper.love.ui.main.ExitIntimacyDialog;
import ai.whisper.love.ui.main.ExitTaskDialog;
import ai.whisper.love.ui.main.ExitUnreadDialog;
import ai.whisper.love.ui.main.ExitUserDialog;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.lychat.love.R;

import java.util.concurrent.TimeUnit;

public class ExitDialogHelper {

    /**
     * Created on the first call and shared by every later call.
     */
    public static ExitDialogHelper instance;
    public static ExitDialogHelper getInstance() {
        if (instance == null) {
            instance = new ExitDialogHelper();
        }
        return instance;
    }

    /**
     * Time of the last press that showed the hint, in epoch milliseconds; zero means none yet, so
     * the first press always just shows the hint.
     */
    public long lastBackTime = 0;

    public final void handleBackPress(Activity exitActivity) {
        final long now = System.currentTimeMillis();
        // Example: a press at 10,000 shows the hint and records it. A press at 11,500 is 1,500 ms
        // later, not over 2000, so the task moves back. A press at 12,100 instead would only show
        // the hint again.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_login_again_back);
            return;
        }
        exitActivity.moveTaskToBack(true);
    }

    public void handleExit(ComponentActivity exitActivity) {
        final TUser user = SelfUserManager.getInstance().getSelfUser();
        // A null user or a gender value of 2 skips every dialog and goes straight to
        // moveTaskToBack at the end of the method.
        if (user != null && user.getGender() != 2) {
            // Gender value 0 runs a fixed priority chain: unfinished daily task, then any intimate
            // conversation, then unread messages from a gender-1 user, then the double-press
            // check. The first match shows its dialog and returns.
            if (user.getGender() == 0) {
                TaskListState task = ApiManager.getInstance().getTaskSnapshot();
                if (!TaskRewardCalculator.isDailyCompleted(task)) {
                    showTaskExit(exitActivity, TaskRewardCalculator.getDailyRewards(task).first);
                    return;
                }
                for (ChatConversation conversation : ApiManager.getInstance().getConversationSnapshot()) {
                    if (conversation.getC2c() != null && conversation.getC2c().isIntimate()) {
                        showIntimacyExit(exitActivity);
                        return;
                    }
                }
                Long unReadFemale = null;
                for (ChatConversation conversation : ApiManager.getInstance().getConversations()) {
                    // Only the first matching conversation in list order is used, so later unread
                    // chats are not offered.
                    if (conversation.getC2c() != null && conversation.getC2c().getUser().getGender() == 1 && conversation.getUnreadNum() > 0) {
                        unReadFemale = conversation.getC2c().getUser().getUserId();
                        break;
                    }
                }
                if (unReadFemale != null) {
                    showUnreadExit(exitActivity, unReadFemale);
                    return;
                }
                handleBackPress(exitActivity);
                return;
            }
            // Any other gender value resolves a user id for the dialog: a video-match id on
            // success, otherwise an unread chat partner.
            Single2<Long> remoteNull;
            // Coins must exceed 50; with exactly 50 the lookup is skipped, and an immediate error
            // routes to the unread search.
            if (SelfUserManager.getInstance().getCoinNum() > 50) {
                // The match request gets 300 ms; a timeout, a failed request or a null user id all
                // end in the error branch.
                remoteNull = ApiManager.getInstance().loadRandomVideoMatch().timeout(300, TimeUnit.MILLISECONDS).map(v -> {
                    if (v.getUserId() != null) {
                        return v.getUserId();
                    } else {
                        throw new Exception();
                    }
                });
            } else {
                remoteNull = Single2.error(new Exception());
            }
            ((SubscribeProxy) remoteNull.observeOn(SchedulerProvider.mainThread()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.fromActivity(exitActivity)))).subscribe((ThrowingConsumer<Long>) (v) -> {
                showUserExit(exitActivity, 0, v);
            }, (ThrowingConsumer<Throwable>) (e) -> {
                Long unReadMaleId = null;
                if (ApiManager.getInstance().getUnreadCount() > 0) {
                    for (ChatConversation conversation : ApiManager.getInstance().getConversations()) {
                        if (conversation.getUnreadNum() > 0 && conversation.getC2c() != null
                                && conversation.getC2c().getUser().getGender() == 0) {
                            unReadMaleId = conversation.getC2c().getUser().getUserId();
                            break;
                        }
                    }
                }
                if (unReadMaleId != null) {
                    showUserExit(exitActivity, 1, unReadMaleId);
                    return;
                }
                handleBackPress(exitActivity);
            });
            return;
        }
        exitActivity.moveTaskToBack(true);
    }

    public final void showTaskExit(Activity exitActivity, double reward) {
        ExitTaskDialog dialog = new ExitTaskDialog(exitActivity, reward);
        // Confirm leaves the app by moving the task to the back; cancel opens the task screen.
        dialog.setListener(new ExitTaskDialog.Listener() {
            @Override
            public void onConfirm(ExitTaskDialog dialog) {
                dialog.dismiss();
                exitActivity.moveTaskToBack(true);
            }

            @Override
            public void onCancel(ExitTaskDialog dialog) {
                dialog.dismiss();
                Navigator.getInstance().openTasks(exitActivity);
            }
        });
        dialog.show();
    }

    public final void showIntimacyExit(Activity exitActivity) {
        ExitIntimacyDialog dialog = new ExitIntimacyDialog(exitActivity);
        // Here the roles are reversed: confirm opens the home screen with tab 2 and page 1, and
        // cancel moves the task to the back.
        dialog.setListener(new ExitIntimacyDialog.Listener() {
            @Override
            public void onConfirm(ExitIntimacyDialog dialog) {
                dialog.dismiss();
                Navigator.getInstance().openHomeWithTabAndPage(exitActivity, 2, 1);
            }

            @Override
            public void onCancel(ExitIntimacyDialog dialog) {
                dialog.dismiss();
                exitActivity.moveTaskToBack(true);
            }
        });
        dialog.show();
    }

    public final void showUnreadExit(Activity exitActivity, long userId) {
        ExitUnreadDialog dialog = new ExitUnreadDialog(exitActivity, userId);
        // Confirm opens the chat with userId and cancel leaves. An avatar click opens the user's
        // home page while the dialog stays open, since it is not dismissed.
        dialog.setListener(new ExitUnreadDialog.Listener() {
            @Override
            public void onConfirm(ExitUnreadDialog dialog) {
                dialog.dismiss();
                Navigator.getInstance().openSiLiao(exitActivity, userId, false);
            }

            @Override
            public void onCancel(ExitUnreadDialog dialog) {
                dialog.dismiss();
                exitActivity.moveTaskToBack(true);
            }

            @Override
            public void onAvatarClick(ExitUnreadDialog dialog) {
                Navigator.getInstance().openUserHomeIfNotBanned(exitActivity, userId);
            }
        });
        dialog.show();
    }

    /**
     * type selects what cancel does: 0 starts a video call with userId, and any other value opens
     * the chat. Confirm always moves the task to the back.
     */
    public final void showUserExit(ComponentActivity exitActivity, int type, long userId) {
        ExitUserDialog dialog = new ExitUserDialog(exitActivity, type, userId);
        dialog.setListener(new ExitUserDialog.Listener() {
            @Override
            public void onConfirm(ExitUserDialog dialog) {
                dialog.dismiss();
                exitActivity.moveTaskToBack(true);
            }

            @Override
            public void onAvatarClick(ExitUserDialog dialog) {
                Navigator.getInstance().openUserHomeIfNotBanned(exitActivity, userId);
            }

            @Override
            public void onCancel(ExitUserDialog dialog) {
                dialog.dismiss();
                if (type == 0) {
                    VideoCallLauncher.getInstance().startCall(exitActivity, exitActivity, userId, 2, null);
                } else {
                    Navigator.getInstance().openSiLiao(exitActivity, userId, false);
                }
            }
        });
        dialog.show();
    }

    public final void showDiscountRechargeExit(ComponentActivity exitActivity) {
        ExitDiscountRechargeDialog  dialog = new ExitDiscountRechargeDialog(exitActivity);
        // Confirm leaves the app; cancel dismisses and opens the discount recharge flow with a
        // null argument.
        dialog.setListener(new ExitDiscountRechargeDialog.Callback() {
            @Override
            public void onConfirm(ExitDiscountRechargeDialog dialog) {
                dialog.dismiss();
                exitActivity.moveTaskToBack(true);
            }

            @Override
            public void onCancel(ExitDiscountRechargeDialog dialog) {
                dialog.dismiss();

                CacheManager.getInstance().openDiscountRecharge(null);
            }
        });
        dialog.show();
    }

    public final void showFirstRechargeExit(ComponentActivity exitActivity) {
        ExitFirstRechargeDialog exitFirstRechargeDialog = new ExitFirstRechargeDialog(exitActivity);
        // Unlike most dialogs here, cancel leaves the app and confirm opens the first-recharge
        // flow.
        exitFirstRechargeDialog.setListener(new ExitFirstRechargeDialog.Listener() {
            @Override
            public void onCancel(ExitFirstRechargeDialog dialog) {
                dialog.dismiss();
                exitActivity.moveTaskToBack(true);
            }

            @Override
            public void onConfirm(ExitFirstRechargeDialog exitFirstRechargeDialog) {
                exitFirstRechargeDialog.dismiss();

                CacheManager.getInstance().openFirstRecharge(null);
            }
        });
        exitFirstRechargeDialog.show();
    }
}
