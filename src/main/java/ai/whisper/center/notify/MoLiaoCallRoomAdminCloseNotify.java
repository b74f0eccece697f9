/*
 * Holds a notification whose payload is one long call id, which reads as 0 when absent.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallRoomAdminCloseNotify extends BaseNotify<MoLiaoCallRoomAdminCloseNotify.MoLiaoCallRoomAdminCloseData> {
    @Keep
    public static class MoLiaoCallRoomAdminCloseData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
