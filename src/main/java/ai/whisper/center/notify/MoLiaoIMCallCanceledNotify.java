package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallCanceledNotify extends BaseNotify<MoLiaoIMCallCanceledNotify.MoLiaoIMCallCanceledData> {
    @Keep
    public static class MoLiaoIMCallCanceledData {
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
