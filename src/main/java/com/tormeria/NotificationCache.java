/*
 * Delivers call-order notifications either right away or later, at login, and only when their user
 * id matches the signed-in user. There are three notification kinds, each with one pending slot,
 * and a newer notification of a kind replaces the stored one. When
 * UserSessionManager2.isLoginEventPending() returns true, a matching notification is dispatched at
 * once. Otherwise it is stored until onLogin handles it. Plain and recommended call orders go to
 * CallOrderManager, and recommended video calls go to RecommendVideoCallService.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.notification.CallOrderReceivedNotificationData;
import ai.whisper.love.notification.RecommendCallOrderReceivedNotificationData;
import ai.whisper.love.notification.RecommendVideoCallNotificationData;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.ThreadMode;

public class NotificationCache
{
    public static NotificationCache instance;
    @Nullable
    public CallOrderReceivedNotificationData pendingCallOrder;
    @Nullable
    public RecommendCallOrderReceivedNotificationData pendingRecommendCallOrder;
    @Nullable
    public RecommendVideoCallNotificationData pendingRecommendVideoCall;

    public static NotificationCache getInstance()
    {
        if (instance == null)
        {
            instance = new NotificationCache();
        }
        return instance;
    }

    /**
     * Registration on the session event bus is what delivers LoginEvent to onLogin.
     */
    public NotificationCache()
    {
        UserSessionManager2.getInstance()
                           .getEventBus()
                           .register(this);
    }

    /**
     * When the check passes, the order is dispatched only if the self user exists and its id
     * equals data.getUserId(). A mismatch drops it without storing it. When the check fails, the
     * data is stored, replacing any earlier pending call order.
     */
    public void onCallOrderReceived(CallOrderReceivedNotificationData data)
    {
        if (UserSessionManager2.getInstance()
                               .isLoginEventPending())
        {
            TUser user = SelfUserManager.getInstance()
                                        .getSelfUser();
            if (user != null && user.getUserId() == data.getUserId())
            {
                CallOrderManager.getInstance()
                                .dispatchCallOrder(data.getOrder());
            }
        } else
        {
            pendingCallOrder = data;
        }
    }

    /**
     * Follows the same rule as onCallOrderReceived, using the recommended-order slot. The order
     * also goes to CallOrderManager.
     */
    public void onRecommendCallOrderReceived(RecommendCallOrderReceivedNotificationData data)
    {
        if (UserSessionManager2.getInstance()
                               .isLoginEventPending())
        {
            TUser user = SelfUserManager.getInstance()
                                        .getSelfUser();
            if (user != null && user.getUserId() == data.getUserId())
            {
                CallOrderManager.getInstance()
                                .dispatchCallOrder(data.getOrder());
            }
        } else
        {
            pendingRecommendCallOrder = data;
        }
    }

    /**
     * Same rule again, but the order goes to RecommendVideoCallService.
     */
    public void onRecommendVideoCallReceived(RecommendVideoCallNotificationData data) {
        if (UserSessionManager2.getInstance()
                .isLoginEventPending()) {
            TUser user = SelfUserManager.getInstance()
                    .getSelfUser();
            if (user != null && user.getUserId() == data.getUserId()) {
                RecommendVideoCallService.getInstance().dispatchOrder(data.getOrder());
            }
        } else {
            pendingRecommendVideoCall = data;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event)
    {
        // With nothing stored, login does nothing.
        if (pendingRecommendCallOrder == null && pendingCallOrder == null && pendingRecommendVideoCall==null)
        {
            return;
        }
        TUser user = SelfUserManager.getInstance()
                                    .getSelfUser();
        // With no self user at login, all three pending slots are discarded.
        if (user == null)
        {
            pendingRecommendCallOrder = null;
            pendingCallOrder = null;
            pendingRecommendVideoCall=null;
            return;
        }
        // Each slot is dispatched only if its user id matches and is cleared either way. The order
        // is recommended call order, then call order, then video call.
        if (pendingRecommendCallOrder != null)
        {
            if (user.getUserId() == pendingRecommendCallOrder.getUserId())
            {
                CallOrderManager.getInstance()
                                .dispatchCallOrder(pendingRecommendCallOrder.getOrder());
            }
            pendingRecommendCallOrder = null;
        }

        if (pendingCallOrder != null)
        {
            if (user.getUserId() == pendingCallOrder.getUserId())
            {
                CallOrderManager.getInstance()
                                .dispatchCallOrder(pendingCallOrder.getOrder());
            }
            pendingCallOrder = null;
        }

        if (pendingRecommendVideoCall != null)
        {
            if (user.getUserId() == pendingRecommendVideoCall.getUserId())
            {
                RecommendVideoCallService.getInstance().dispatchOrder(pendingRecommendVideoCall.getOrder());
            }
            pendingRecommendVideoCall = null;
        }
    }

}
