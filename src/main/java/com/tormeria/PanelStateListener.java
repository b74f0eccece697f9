package com.tormeria;

/**
 * Told which button of a beauty bottom panel was clicked, so the owner can switch panels.
 */
public interface PanelStateListener {
    void onHideClick();

    void onTieZhiClick();

    void onMeiYanClick();

    void onTeXiaoClick();

    void onHahaClick();

    void onMakeupClick();

    void onHide();
}
