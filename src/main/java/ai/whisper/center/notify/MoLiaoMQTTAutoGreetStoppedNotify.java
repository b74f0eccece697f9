/*
 * Holds a notification whose payload carries a long id and an int reason, both 0 when unset.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTAutoGreetStoppedNotify extends BaseNotify<MoLiaoMQTTAutoGreetStoppedNotify.MoLiaoMQTTAutoGreetStoppedData> {
    @Keep
    public static class MoLiaoMQTTAutoGreetStoppedData {
        private long id;
        /**
         * A plain int code that this class does not interpret.
         */
        private int reason;

        public long getId() {
            return id;
        }

        public int getReason() {
            return reason;
        }
    }
}
