/*
 * Handles the end-date picker's cancel button by clearing the end date on the activity held by the
 * given EndDateClickListener, which reloads the list with no end bound.
 */
package ai.whisper.love.ui.mine;

import android.view.View;

import com.tormeria.ThrottleClickListener4;

public class ClearEndDateClickListener implements ThrottleClickListener4 {
    private final EndDateClickListener endDateListener;
    public ClearEndDateClickListener(EndDateClickListener endDateListener){
        this.endDateListener = endDateListener;
    }
    @Override
    public void onThrottleClick(View v) {
        endDateListener.activity.setEndDate(null);
    }
}
