/*
 * Holds a notification whose payload carries only a long call id.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallRoomClosedNotify extends BaseNotify<MoLiaoCallRoomClosedNotify.MoLiaoCallRoomClosedData> {
    @Keep
    public static class MoLiaoCallRoomClosedData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
