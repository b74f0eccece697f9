/*
 * Turns group mute custom IM messages into centred tip rows. getMsgTypes names the one incoming
 * custom type it handles, 1000023, while getMsgType gives 100012, the type stamped on each
 * TipMessageInfo it builds. buildData reads the custom element's bytes as UTF-8 JSON, maps them
 * onto the mute notify bean and picks the mute or unmute string from its muted flag.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoIMGroupMuteNotify;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Shows the group mute and unmute notices (type 1000023) as a centred tip row.
 */
public class NoticeMessageProvider extends TipMessageProviderBase {
    /**
     * Created lazily on first use, without locking.
     */
    public static NoticeMessageProvider instance;

    public static NoticeMessageProvider getInstance() {
        if (instance == null) {
            instance = new NoticeMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        return 100012;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.singletonList(1000023);
    }

    @Override
    @Nullable
    public TipMessageInfo buildData(V2TIMMessage message) {
        String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
        // Malformed JSON makes Gson throw here; JSON of null gives a null bean, and getData on the
        // next line then fails.
        MoLiaoIMGroupMuteNotify notify = new Gson().fromJson(data, MoLiaoIMGroupMuteNotify.class);
        return new TipMessageInfo(getMsgType(), Utils.getApp().getString(notify.getData().isMuted()
                ? R.string.app_im_custom_message_mute : R.string.app_im_custom_message_unmute), 0L, 0L, 0);
    }

}
