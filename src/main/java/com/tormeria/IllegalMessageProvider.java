package com.tormeria;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Messages the server flagged as breaking the rules: shown as a tip instead of their content; a
 * tap opens the violation list (through CallEventProvider's listener).
 */
public class IllegalMessageProvider extends MessageHandler<TipMessageInfo, CustomMessageHolder, V2TIMMessage> {
    public static IllegalMessageProvider instance;

    public static IllegalMessageProvider getInstance() {
        if (instance == null) {
            instance = new IllegalMessageProvider();
        }
        return instance;
    }

    @Override
    public int getMsgType() {
        return CallEventProvider.getInstance().getMsgType();
    }

    @Override
    public CustomMessageHolder createViewHolder(android.view.ViewGroup parent) {
        return CallEventProvider.getInstance().createViewHolder(parent);
    }

    @Override
    public boolean bindViewHolder(CustomMessageHolder holder, TipMessageInfo data, int position, @androidx.annotation.NonNull java.util.List<Object> payloads) {
        return CallEventProvider.getInstance().bindViewHolder(holder, data, position, payloads);
    }

    @Override
    public TipMessageInfo buildData(V2TIMMessage message) {
        return CallEventProvider.getInstance().buildData(message);
    }
}
