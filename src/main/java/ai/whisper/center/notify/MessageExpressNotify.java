/*
 * Holds a notification whose payload carries an array of DressBaseInfo, the sending TUser and an
 * int type, plus a nullable time on the outer object.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.DressBaseInfo;

import androidx.annotation.Keep;

@Keep
public class MessageExpressNotify extends BaseNotify<MessageExpressNotify.MessageExpressData> {
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class MessageExpressData {
        /**
         * getDresses returns this array itself rather than a copy, so a caller writing into it
         * changes the payload, and the array may be null.
         */
        private DressBaseInfo[] dresses;
        private TUser sender;
        /**
         * A plain int with no range check here. An unset value reads as 0.
         */
        private int type;

        public DressBaseInfo[] getDresses() {
            return dresses;
        }

        public TUser getSender() {
            return sender;
        }

        public int getType() {
            return type;
        }
    }
}
