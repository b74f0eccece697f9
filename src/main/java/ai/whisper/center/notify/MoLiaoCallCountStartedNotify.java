/*
 * Holds a notification whose payload is a long call id, with a nullable boxed time on the outer
 * object.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallCountStartedNotify extends BaseNotify<MoLiaoCallCountStartedNotify.MoLiaoCallCountStartedData> {
    /**
     * Null when absent, so a reader must check before unboxing.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class MoLiaoCallCountStartedData {
        private long callId;

        public long getCallId() {
            return callId;
        }
    }
}
