package com.tormeria;

/**
 * Told when a beauty bottom panel has slid in, starts sliding out and has slid out.
 */
public interface BottomPanelListener {
    void onPanelShown();

    void onPanelHiding();

    void onPanelHidden();
}
