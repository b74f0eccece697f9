/*
 * Click listener that sends throttled clicks to RoomBoxDialog.handleBoxClick together with the
 * dialog passed in; onClick and throttleInterval keep the ThrottleClickListener4 defaults.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.box.RoomBoxDialog;

import android.view.View;

public final class BoxClickListener2 implements ThrottleClickListener4 {

    public final RoomBoxDialog box;

    public BoxClickListener2(RoomBoxDialog box) {
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListener4.super.onClick(v);
    }

    @Override
    public final void onThrottleClick(View v) {
        RoomBoxDialog.handleBoxClick(box, v);
    }

    @Override
    public int throttleInterval() {
        return ThrottleClickListener4.super.throttleInterval();
    }
}
