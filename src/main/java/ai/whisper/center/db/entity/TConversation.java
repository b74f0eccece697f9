/*
 * Immutable holder of one conversation flag, set once by the constructor and only read afterwards
 * through isVideoTipClosed.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TConversation {
    private boolean videoTipClosed;

    public TConversation(boolean videoTipClosed) {
        this.videoTipClosed = videoTipClosed;
    }

    public boolean isVideoTipClosed() {
        return videoTipClosed;
    }
}
