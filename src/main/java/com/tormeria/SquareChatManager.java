package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;

/**
 * Finds the square (world chat room) to open: its group id comes from the freshly loaded hall
 * config.
 */
public final class SquareChatManager {
    private static SquareChatManager instance;

    public static SquareChatManager getInstance() {
        if (instance == null) {
            instance = new SquareChatManager();
        }
        return instance;
    }

    public Single<String> loadChatUrl() {
        return MoLiaoManager.getInstance().fetchHallConfig().map(ConfigBean::getWorldChatRoom);
    }
}
