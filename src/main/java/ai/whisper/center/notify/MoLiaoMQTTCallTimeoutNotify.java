/*
 * Holds a notification that code can fill itself: setters write time and type on the outer object
 * and a call id on the nested Data, with no checks on the values.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTCallTimeoutNotify extends BaseNotify<MoLiaoMQTTCallTimeoutNotify.Data> {
    /**
     * A primitive long, so an unset time is 0 rather than null, unlike the boxed time in other
     * notifications.
     */
    private long time;
    private int type;

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Keep
    public static class Data {
        private long callId;

        public long getCallId() {
            return callId;
        }

        public void setCallId(long callId) {
            this.callId = callId;
        }
    }
}
