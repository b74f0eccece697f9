/*
 * Notification whose payload holds the new charm level as one boxed Integer.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class UserCharmLevelChangedNotify extends BaseNotify<UserCharmLevelChangedNotify.UserCharmLevelChangedData> {
    @Keep
    public static class UserCharmLevelChangedData {
        /**
         * Boxed, so getLevel may return null; unboxing it straight into an int would throw.
         */
        private Integer level;

        public Integer getLevel() {
            return level;
        }
    }
}
