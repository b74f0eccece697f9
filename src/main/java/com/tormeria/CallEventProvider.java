package com.tormeria;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Collections;
import java.util.List;

/**
 * The call and room event hub of the chat list: chat items and the chat screens report call,
 * playback and room events through its listener, which ChatEventBus relays to every chat screen.
 * It parses no custom message itself; its items are the rule-breaking-message tips, whose tap
 * opens the violation list.
 */
public class CallEventProvider extends TipMessageProviderBase {
    public static CallEventProvider instance;

    /**
     * Events are dropped while no listener is set.
     */
    @Nullable
    public CallEventListener listener;

    public static CallEventProvider getInstance() {
        if (instance == null) {
            instance = new CallEventProvider();
        }
        return instance;
    }

    public void setListener(@Nullable CallEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMsgType() {
        return 100017;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.emptyList();
    }

    @Override
    public TipMessageInfo buildData(V2TIMMessage message) {
        return new TipMessageInfo(getMsgType(), Utils.getApp().getString(R.string.app_im_message_brief_illegal), 0L, 0L, 0);
    }

    @Override
    public void onTipClick(TipMessageInfo data) {
        if (listener != null) {
            listener.onViolationClick();
        }
    }

    public interface CallEventListener {
        void onStart2();
        void onResume2();
        void onPause2();
        void onStop();
        void onInviteReceived(long inviterId, String text);
        void onClear();
        void onSendGift();
        void onConnected();
        void onCallDeclined();
        void onCallConnected();
        void onCallDurationChanged(long duration);
        void onMission();
        void onStatusChanged(long status);
        void onRecharge(@Nullable Long sessionId);
        void onNameChanged(String name, @Nullable String alias);
        void onSeekProgress(long position);
        void onRefresh();
        void onNotice(String text);
        void onKickedOff();
        void onCallCanceled();
        void onCallAccepted();
        void onCallBusy();
        void onPreviewStart();
        void onProgressChanged(int progress);
        void onFinished();
        void onCertificationClick();
        void onMute(long userId);
        void onSpeakerToggled();
        void onCameraToggled();
        void onHeadsetChanged(long state);
        void onUnreadChanged(long id);
        void onViolationClick();
    }
}
