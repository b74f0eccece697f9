/*
 * Holds a list of rooms in which each room has only its column, a string; the getter returns the
 * held list, not a copy.
 */
package ai.whisper.center.http.modules.business.voice.room.common.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListV2Bean {
    private List<RoomBean> rooms;

    public List<RoomBean> getRooms() {
        return rooms;
    }

    @Keep
    public static class RoomBean {
        private String column;

        public String getColumn() {
            return column;
        }
    }
}
