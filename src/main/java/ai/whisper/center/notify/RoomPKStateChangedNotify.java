/*
 * Payload for a PK state change: blue and red counts, start and end times, a result code and a
 * state code. Only startTime is boxed, so it alone can be null; every other field reads 0 when
 * unset, which callers cannot tell apart from a real zero.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomPKStateChangedNotify extends BaseNotify<RoomPKStateChangedNotify.RoomPKStateChangedData> {
    @Keep
    public static class RoomPKStateChangedData {
        /**
         * Counts are long, so values past the int range fit without overflow.
         */
        private long blueNum;
        private long endTime;
        private long redNum;
        private int result;
        /**
         * Boxed Long while endTime is a primitive long: getStartTime may return null, getEndTime
         * never does.
         */
        private Long startTime;
        private int state;

        public long getBlueNum() {
            return blueNum;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getRedNum() {
            return redNum;
        }

        public int getResult() {
            return result;
        }

        public Long getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }
    }
}
