/*
 * Starts a call from the SiLiaoAct screen on a throttled click. Raw clicks pass through
 * ClickThrottle first. If a call manager already exists, the call starts at once; otherwise one is
 * initialized and the call starts in its callback.
 */
package ai.whisper.love.ui.message;

import android.view.View;

import com.tormeria.ClickThrottle;
import com.tormeria.OnThrottleClickListener;

public class ThrottleClickListener implements OnThrottleClickListener {
    private final SiLiaoAct activity;

    public ThrottleClickListener(SiLiaoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public void onThrottleClick(View v) {
        if (SiLiaoAct.getCallManager(activity) != null) {
            SiLiaoAct.startCall(activity);
            return;
        }

        SiLiaoAct.initCallManager(activity, () -> SiLiaoAct.startCall(activity));
    }

    @Override
    public int getThrottleTime() {
        return ClickThrottle.defaultThrottleTime(this);
    }
}
