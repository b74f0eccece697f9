/*
 * Reacts to each incoming IM message not sent by the current user: it resolves a display name for
 * the sender and asks MessageAlertManager to alert. The work runs through the owner's throttler.
 * Name lookup and the group-mute check are asynchronous singles observed on the default scheduler.
 * Each subscription goes into the owner's disposables so that onLogout can dispose pending work.
 * Direct messages alert with the sender's uid, group messages alert only when the group is not
 * muted, and any exception while building an alert falls back to a plain system notice.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

public class IMMessageListener extends IMEventListener {

    /**
     * The manager whose throttler, disposables and alert methods this listener uses;
     * MessageAlertManager passes itself in its constructor.
     */
    private final MessageAlertManager owner;

    public IMMessageListener(MessageAlertManager owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onMessageReceived(V2TIMMessage message) {
        // The base handler runs for every message, including ones sent by this user, before the
        // self filter below.
        super.onMessageReceived(message);
        // Messages sent by the current user never produce an alert.
        if (!message.isSelf()) {
            // The whole lookup-and-alert step is handed to the owner's throttler, so its pacing
            // follows the Throttler created with 1000 in MessageAlertManager.
            owner.throttler
                    .execute(
                            () -> {
                                // A message with an empty or null sender id goes to
                                // InvalidConversationHandler and produces no alert.
                                if (TextUtils.isEmpty(message.getSender())) {
                                    ServiceLocator.getInstance(InvalidConversationHandler.class).handleInvalidMessage(message);
                                } else {
                                    Single2<String> senderName;
                                    // The fixed sender id administrator maps to the app's
                                    // system-notification string instead of a user lookup.
                                    if ("administrator".equals(message.getSender())) {
                                        senderName =
                                                Single2.just(
                                                        com.blankj.utilcode.util.Utils.getApp()
                                                                .getString(
                                                                        R.string
                                                                                .app_notification_system));
                                    } else {
                                        // For other senders the numeric id is parsed from the IM
                                        // id and resolved with getUserWithFallback. The user is
                                        // observed on the default scheduler and mapped to its show
                                        // name, which later callbacks receive as name.
                                        senderName =
                                                UserDataManager.getInstance()
                                                        .getUserWithFallback(
                                                                IdentifierUtil.parseIdFromImId(
                                                                        message.getSender()))
                                                        .observeOn(SchedulerProvider.defaultScheduler())
                                                        .map(TUser::getShowName);
                                    }
                                    // The name subscription is added to owner.disposables, so
                                    // logout disposes it even if the name has not arrived yet.
                                    owner.disposables
                                            .add(
                                                    senderName
                                                            .subscribe(
                                                                    name -> {
                                                                        // A null group id marks a one-to-one message, which
                                                                        // always alerts; group messages first check the mute
                                                                        // setting.
                                                                        if (message.getGroupID()
                                                                                == null) {
                                                                            // Any Exception from parsing the uid or building the
                                                                            // summary switches to alertSystemNotice with the
                                                                            // same name and summary, which has no intimacy
                                                                            // check.
                                                                            try {
                                                                                long uid =
                                                                                        IdentifierUtil
                                                                                                .parseIdFromImId(
                                                                                                        message
                                                                                                                .getSender());
                                                                                // The summary is converted with toString because
                                                                                // alertMessage takes a plain String.
                                                                                owner.alertMessage(
                                                                                        uid,
                                                                                        name,
                                                                                        IMManager
                                                                                                .getInstance()
                                                                                                .getMessageSummary(
                                                                                                        message)
                                                                                                .toString());
                                                                            } catch (Exception e) {
                                                                                owner
                                                                                        .alertSystemNotice(
                                                                                                name,
                                                                                                IMManager
                                                                                                        .getInstance()
                                                                                                        .getMessageSummary(
                                                                                                                message)
                                                                                                        .toString());
                                                                            }
                                                                        } else {
                                                                            // The mute query's subscription is also tracked in
                                                                            // owner.disposables, so logout disposes it too.
                                                                            owner.disposables
                                                                                    .add(
                                                                                            owner
                                                                                                    .queryGroupMuted(
                                                                                                            message
                                                                                                                    .getGroupID())
                                                                                                    .observeOn(
                                                                                                            SchedulerProvider
                                                                                                                    .defaultScheduler())
                                                                                                    .subscribe(
                                                                                                            result -> {
                                                                                                                // true means the group receives without
                                                                                                                // notification, so nothing is shown; false,
                                                                                                                // including an empty result or missing group info,
                                                                                                                // alerts.
                                                                                                                if (!result) {
                                                                                                                    // Same uid parse and fallback as the one-to-one
                                                                                                                    // branch, so group and direct messages alert alike
                                                                                                                    // once past the mute check.
                                                                                                                    try {
                                                                                                                        long
                                                                                                                                uid =
                                                                                                                                        IdentifierUtil
                                                                                                                                                .parseIdFromImId(
                                                                                                                                                        message
                                                                                                                                                                .getSender());
                                                                                                                        owner
                                                                                                                                .alertMessage(
                                                                                                                                        uid,
                                                                                                                                        name,
                                                                                                                                        IMManager
                                                                                                                                                .getInstance()
                                                                                                                                                .getMessageSummary(
                                                                                                                                                        message)
                                                                                                                                                .toString());
                                                                                                                    } catch (
                                                                                                                            Exception
                                                                                                                                    e) {
                                                                                                                        owner
                                                                                                                                .alertSystemNotice(
                                                                                                                                        name,
                                                                                                                                        IMManager
                                                                                                                                                .getInstance()
                                                                                                                                                .getMessageSummary(
                                                                                                                                                        message)
                                                                                                                                                .toString());
                                                                                                                    }
                                                                                                                }
                                                                                                            },
                                                                                                            t -> {
                                                                                                                // A failed mute query is only printed; no alert is
                                                                                                                // shown for that message.
                                                                                                                t.printStackTrace();
                                                                                                            }));
                                                                        }
                                                                    },
                                                                    t -> {
                                                                        // A failed name lookup is only printed, so the
                                                                        // message produces no alert at all.
                                                                        t.printStackTrace();
                                                                    }));
                                }
                            });
        }
    }
}
