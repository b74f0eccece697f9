/*
 * Notification whose payload carries the full seat array from the common-module DetailBean after a
 * seat-count change.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import androidx.annotation.Keep;

@Keep
public class RoomSeatNumChangedNotify extends BaseNotify<RoomSeatNumChangedNotify.RoomSeatNumChangedData> {
    @Keep
    public static class RoomSeatNumChangedData {
        /**
         * Plain array; getSeats returns the same array reference, so a caller that edits it
         * changes what every other holder of this payload sees.
         */
        private DetailBean.SeatBean[] seats;

        public DetailBean.SeatBean[] getSeats() {
            return seats;
        }
    }
}
