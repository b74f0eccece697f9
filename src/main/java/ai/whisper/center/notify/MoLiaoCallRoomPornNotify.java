/*
 * Holds a notification whose payload carries three strings (kill, release and tips) and a nullable
 * Integer releaseTime.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallRoomPornNotify extends BaseNotify<MoLiaoCallRoomPornNotify.MoLiaoCallRoomPornData> {
    @Keep
    public static class MoLiaoCallRoomPornData {
        private String kill;
        private String release;
        /**
         * Boxed, so getReleaseTime can return null, and unboxing it into an int would then throw.
         */
        private Integer releaseTime;
        private String tips;

        public String getKill() {
            return kill;
        }

        public String getRelease() {
            return release;
        }

        public Integer getReleaseTime() {
            return releaseTime;
        }

        public String getTips() {
            return tips;
        }
    }
}
