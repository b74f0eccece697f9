/*
 * Holds a notification whose payload is a call id, declared as an int.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallRefusedNotify extends BaseNotify<MoLiaoCallRefusedNotify.MoLiaoCallRefusedData> {
    @Keep
    public static class MoLiaoCallRefusedData {
        /**
         * An int, unlike the long call ids in most call notifications, so values above 2147483647
         * do not fit.
         */
        private int callId;

        public int getCallId() {
            return callId;
        }
    }
}
