/*
 * Handles a button click on the youth mode screen through ThrottleClickHelper; the throttled
 * handler checks the text in the activity's codeEditText with verifyYouthModePassword and either
 * opens the main app or shows the close-failed message.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.YouthModeActivity;

import android.view.View;

import com.lychat.love.R;

import java.util.Objects;

public final class YouthModeClickListener implements ThrottleClickListener4 {
    public final YouthModeActivity activity;

    public YouthModeClickListener(YouthModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        // Same check as the activity's next button: a right password opens the main screen.
        if (AppConfigHolder.getInstance().verifyYouthModePassword(Objects.requireNonNull(activity.codeEditText.getText()).toString())) {
            AppRouter.getInstance().openMainApp(activity, false);
        } else {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_teen_close_failed);
        }
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
