/*
 * Holds the dialog to close. The throttle interval is whatever
 * ThrottleClickHelper.getIntervalMillis returns for this listener, and a click that passes the
 * throttle closes the held dialog.
 */
package com.tormeria;

import android.view.View;

/**
 * onClick goes through ThrottleClickHelper. onThrottleClick dismisses the owner with
 * TreasureBoxRecordDialog.dismiss.
 */
public final class TreasureBoxRecordCloseClickListener implements ThrottleClickListener4 {
    public final TreasureBoxRecordDialog owner;

    public TreasureBoxRecordCloseClickListener(TreasureBoxRecordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ThrottleClickHelper.throttleClick(this, view);
    }

    @Override
    public int getThrottleTime() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        TreasureBoxRecordDialog.dismiss(this.owner, view);
    }
}
