/*
 * Notification whose payload holds the new user level as a boxed Integer, null when unset.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class UserLevelChangedNotify extends BaseNotify<UserLevelChangedNotify.UserLevelChangedData> {
    @Keep
    public static class UserLevelChangedData {
        private Integer level;

        public Integer getLevel() {
            return level;
        }
    }
}
