/*
 * Turns a custom IM message into a tip row. The custom element's bytes are read as UTF-8 JSON,
 * Gson parses them into MoLiaoIMSystemTipRichTextNotify, and RichTextParser turns the content into
 * a Spanned. Rendering comes from TipMessageProviderBase.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoIMSystemTipRichTextNotify;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Shows system tips whose content is rich text (type 1000015) as a centred tip row.
 */
public class TipMessageProvider extends TipMessageProviderBase {
    public static TipMessageProvider instance;

    /**
     * The instance is created lazily on the first call, and all callers share it.
     */
    public static TipMessageProvider getInstance() {
        if (instance == null) {
            instance = new TipMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        // This is the row's own type, stamped on each TipMessageInfo built here, distinct from the
        // incoming type that getMsgTypes lists.
        return 100011;
    }

    @Override
    public List<Integer> getMsgTypes() {
        return Collections.singletonList(1000015);
    }

    @Override
    @Nullable
    public TipMessageInfo buildData(V2TIMMessage message) {
        String data = new String(message.getCustomElem().getData(), StandardCharsets.UTF_8);
        MoLiaoIMSystemTipRichTextNotify notify;
        // Malformed JSON, or a payload without data, yields null, so no row is built for it.
        try {
            notify = new Gson().fromJson(data, MoLiaoIMSystemTipRichTextNotify.class);
        } catch (JsonParseException e) {
            return null;
        }
        if (notify.getData() == null) {
            return null;
        }
        return new TipMessageInfo(getMsgType(), RichTextParser.parse(notify.getData().getContent()).toSpanned(), 0L, 0L, 0);
    }

}
