package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallRefusedNotify extends BaseNotify<MoLiaoIMCallRefusedNotify.MoLiaoIMCallRefusedData> {
    @Keep
    public static class MoLiaoIMCallRefusedData {
        private String from;
        private String to;
        private int type;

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
