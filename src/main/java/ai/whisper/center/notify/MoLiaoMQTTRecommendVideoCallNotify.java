package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload carries an end time, a notify id and a TUser.
 */
@Keep
public class MoLiaoMQTTRecommendVideoCallNotify extends BaseNotify<MoLiaoMQTTRecommendVideoCallNotify.Data> {
    @Keep
    public static class Data {
        /**
         * A primitive long, so 0 when absent. Nothing here compares it with the current time.
         */
        private long endTime;
        private long notifyId;
        private TUser user;

        public long getEndTime() {
            return endTime;
        }

        public long getNotifyId() {
            return notifyId;
        }

        public TUser getUser() {
            return user;
        }
    }
}
