package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallFinishedNotify extends BaseNotify<MoLiaoIMCallFinishedNotify.MoLiaoIMCallFinishedData> {
    @Keep
    public static class MoLiaoIMCallFinishedData {
        private long duration;
        private String from;
        private String to;
        private int type;

        public long getDuration() {
            return duration;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public int getType() {
            return type;
        }
    }
}
