/*
 * Turns an IM custom message of type 3013 into a tip naming the gift and its amount. The JSON
 * payload is parsed into a PersonalSendGiftNotify, and the gift's name is looked up by id in the
 * cached gift config. A tap is passed to the listener as onConnected.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.PersonalSendGiftNotify;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Shows a gift sent in a private chat (type 3013) as a tip; a tap on a received one opens the income page.
 */
public class ConnectionMessageProvider extends TipMessageProviderBase {
    /**
     * Created lazily without locking, so it is meant to be used from one thread.
     */
    public static ConnectionMessageProvider instance;

    public static ConnectionMessageProvider getInstance() {
        if (instance == null) {
            instance = new ConnectionMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        // The type given to the tips this provider builds, which is separate from the IM message
        // type it handles.
        return 100015;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.singletonList(3013);
    }

    @Override
    @Nullable
    public TipMessageInfo buildData(V2TIMMessage message) {
        // The custom element's bytes are read as UTF-8 JSON.
        String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
        PersonalSendGiftNotify notify = new Gson().fromJson(data, PersonalSendGiftNotify.class);
        // A gift id that is absent from the cached config shows the "unknown gift" text instead of
        // a name.
        ConfigBean.GiftBean gift = GiftManager.getInstance().getCachedConfig().getGiftById(notify.getData().getGift().getId());
        String text = StringFormatter.format(Utils.getApp().getString(R.string.app_im_message_brief_personal_send_gift),
                gift == null ? Utils.getApp().getString(R.string.app_common_gift_unknown) : gift.getName(),
                notify.getData().getAmount());
        // The third argument is passed as 0L, followed by the gift id and the amount.
        return new TipMessageInfo(getMsgType(), text, 0L, notify.getData().getGift().getId(), notify.getData().getAmount());
    }

    /**
     * Taps are ignored while no listener is set.
     */
    @Nullable
    public ConnectionListener listener;

    public void setListener(@Nullable ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTipClick(TipMessageInfo data) {
        // Only tips built from another user's message react; a tip with no TIM message attached is
        // ignored.
        if (listener != null && data.getTimMessage() != null && !data.getTimMessage().isSelf()) {
            listener.onConnected();
        }
    }

    public interface ConnectionListener {
        void onConnected();

        void onKickedOff();
    }
}
