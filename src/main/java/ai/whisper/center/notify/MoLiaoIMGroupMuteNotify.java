/*
 * Holds a notification whose payload carries a muted flag and a boxed user id.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMGroupMuteNotify extends BaseNotify<MoLiaoIMGroupMuteNotify.MoLiaoIMGroupMuteData> {
    @Keep
    public static class MoLiaoIMGroupMuteData {
        private boolean muted;
        /**
         * Boxed Long, so getUser can return null even though muted, a primitive, defaults to
         * false.
         */
        private Long user;

        public Long getUser() {
            return user;
        }

        public boolean isMuted() {
            return muted;
        }
    }
}
