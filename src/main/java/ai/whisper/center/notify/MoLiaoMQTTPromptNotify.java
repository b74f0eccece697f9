package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload carries a content string and an int gender.
 */
@Keep
public class MoLiaoMQTTPromptNotify extends BaseNotify<MoLiaoMQTTPromptNotify.MoLiaoMQTTPromptData> {
    @Keep
    public static class MoLiaoMQTTPromptData {
        private String content;
        /**
         * A plain int that this class does not map to any set of values. It is 0 when absent.
         */
        private int gender;

        public String getContent() {
            return content;
        }

        public int getGender() {
            return gender;
        }
    }
}
