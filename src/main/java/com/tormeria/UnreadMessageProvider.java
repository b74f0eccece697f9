/*
 * Builds tip rows for the group gift message. buildData decodes the custom element's bytes as
 * UTF-8 JSON, looks up the gift in GiftManager's cached config and formats a line with the gift's
 * name, or the unknown-gift label, and the count. The result carries the sender's numeric id, the
 * gift id and the count. A tap passes these to the listener.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.MoLiaoIMGroupGiftSentNotify;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Shows a gift sent in a group chat (type 1000022); a tap asks to send a gift back to the sender.
 */
public class UnreadMessageProvider extends TipMessageProviderBase {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static UnreadMessageProvider instance;

    public static UnreadMessageProvider getInstance() {
        if (instance == null) {
            instance = new UnreadMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        // The type of the tip this provider builds; getMsgTypes lists the incoming message type it
        // handles.
        return 100013;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.singletonList(1000022);
    }

    @Override
    @Nullable
    public TipMessageInfo buildData(V2TIMMessage message) {
        String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMGroupGiftSentNotify notify = new Gson().fromJson(data, MoLiaoIMGroupGiftSentNotify.class);
        // A gift id missing from the cached config gives null here, which selects the unknown-gift
        // label below.
        ConfigBean.GiftBean gift = GiftManager.getInstance().getCachedConfig().getGiftById(notify.getData().getGiftId());
        String text = StringFormatter.format(Utils.getApp().getString(R.string.app_im_message_brief_group_gift_sent),
                gift == null ? Utils.getApp().getString(R.string.app_common_gift_unknown) : gift.getName(),
                notify.getData().getGiftNum());
        // The sender's IM id is turned into a numeric user id, which onTipClick later reads back
        // as the target id.
        return new TipMessageInfo(getMsgType(), text, IdentifierUtil.parseIdFromImId(message.getSender()),
                notify.getData().getGiftId(), notify.getData().getGiftNum());
    }

    /**
     * Taps are ignored while no listener is set.
     */
    @Nullable
    public UnreadListener listener;

    public void setListener(@Nullable UnreadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTipClick(TipMessageInfo data) {
        if (listener != null) {
            // Passes the target id, item id and count to onGroupMembersChanged; the flag is true
            // only when a TIM message is attached and was sent by this user.
            listener.onGroupMembersChanged(data.getTargetId(), data.getItemId(), data.getCount(), data.getTimMessage() != null && data.getTimMessage().isSelf());
        }
    }

    public interface UnreadListener {
        void onUnreadChanged(long id);

        void onGroupMembersChanged(long roomId, long userId, int count, boolean flag);
    }
}
