/*
 * Turns an IM custom message into a tip entry. The lazily created singleton reports which incoming
 * type it handles and builds a TipMessageInfo from the message's JSON payload.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoIMStickerNotify;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Shows a sticker message (type 1000020) by its name as a centred tip row.
 */
public class HeartBeatMessageProvider extends TipMessageProviderBase {
    public static HeartBeatMessageProvider instance;

    public static HeartBeatMessageProvider getInstance() {
        if (instance == null) {
            instance = new HeartBeatMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        // Every TipMessageInfo this provider builds gets this type, which differs from the
        // incoming message type listed in getMsgTypes.
        return 100016;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.singletonList(1000020);
    }

    @Override
    @Nullable
    public TipMessageInfo buildData(V2TIMMessage message) {
        // The custom element's bytes are read as UTF-8 JSON and mapped onto MoLiaoIMStickerNotify;
        // the sticker name is then filled into the brief sticker string.
        String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMStickerNotify notify = new Gson().fromJson(data, MoLiaoIMStickerNotify.class);
        return new TipMessageInfo(getMsgType(), StringFormatter.format(
                Utils.getApp().getString(R.string.app_im_message_brief_sticker), notify.getData().getName()), 0L, 0L, 0);
    }

}
