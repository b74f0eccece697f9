/*
 * Adapts a room box dialog to the throttled click interface: onClick defers to the interface
 * default, and onThrottleClick passes the dialog and view to RoomBoxDialog.onBoxClick.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.room.games.box.RoomBoxDialog;

public final class BoxClickListener implements ThrottleClickListener4 {
    public final RoomBoxDialog listener;

    public BoxClickListener(RoomBoxDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ThrottleClickListener4.super.onClick(view);
    }

    @Override
    public final void onThrottleClick(View view) {
        RoomBoxDialog.onBoxClick(listener, view);
    }
}
