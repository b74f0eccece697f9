/*
 * Two static hooks taking a SiLiaoAct.LoadCallback; both bodies are empty, so calls do nothing.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

public final class SiLiaoActCallbacks {

    public static void onLoadStart(SiLiaoAct.LoadCallback callback) {
    }

    public static void onLoadEnd(SiLiaoAct.LoadCallback callback) {
    }
}
