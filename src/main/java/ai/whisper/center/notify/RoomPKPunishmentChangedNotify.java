/*
 * Notification whose payload carries the PK punishment as one string.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomPKPunishmentChangedNotify extends BaseNotify<RoomPKPunishmentChangedNotify.RoomPKPunishmentChangedData> {
    @Keep
    public static class RoomPKPunishmentChangedData {
        /**
         * Free text; null when unset, and nothing here trims or checks it.
         */
        private String punish;

        public String getPunish() {
            return punish;
        }
    }
}
