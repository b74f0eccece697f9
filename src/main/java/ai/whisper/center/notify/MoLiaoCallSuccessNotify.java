/*
 * Holds a notification whose payload carries an int call id, a TUser, a separate boxed user id and
 * two strings named video and voice. Nothing here ties userId to user, so each may be set or null
 * independently.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallSuccessNotify extends BaseNotify<MoLiaoCallSuccessNotify.MoLiaoCallSuccessData> {
    @Keep
    public static class MoLiaoCallSuccessData {
        /**
         * An int, unlike the long call ids elsewhere, so it cannot hold values above 2147483647.
         */
        private int callId;
        private TUser user;
        /**
         * Boxed Long: null when absent rather than 0.
         */
        private Long userId;
        private String video;
        private String voice;

        public int getCallId() {
            return callId;
        }

        public TUser getUser() {
            return user;
        }

        public Long getUserId() {
            return userId;
        }

        public String getVideo() {
            return video;
        }

        public String getVoice() {
            return voice;
        }
    }
}
