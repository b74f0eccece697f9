/*
 * Payload for a mode change: an int mode plus the common room DetailBean's GameBean, so the new
 * mode and its game details arrive together in one object.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import androidx.annotation.Keep;

@Keep
public class RoomModeChangedNotify extends BaseNotify<RoomModeChangedNotify.RoomModeChangedData> {
    @Keep
    public static class RoomModeChangedData {
        /**
         * Typed as the common-module DetailBean.GameBean, not the sing-module DetailBean used by
         * the sing-changed notification; the two imports share a simple name.
         */
        private DetailBean.GameBean game;
        private int mode;

        public DetailBean.GameBean getGame() {
            return game;
        }

        public int getMode() {
            return mode;
        }
    }
}
