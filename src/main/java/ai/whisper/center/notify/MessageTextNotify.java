/*
 * Holds a notification whose payload carries text content, an array of DressBaseInfo and the
 * sending TUser, plus a nullable time on the outer object.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.DressBaseInfo;

import androidx.annotation.Keep;

@Keep
public class MessageTextNotify extends BaseNotify<MessageTextNotify.MessageTextData> {
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class MessageTextData {
        private String content;
        /**
         * Returned as the same array, so edits made through getDresses show up in this payload. It
         * may also be null.
         */
        private DressBaseInfo[] dresses;
        private TUser sender;

        public String getContent() {
            return content;
        }

        public DressBaseInfo[] getDresses() {
            return dresses;
        }

        public TUser getSender() {
            return sender;
        }
    }
}
