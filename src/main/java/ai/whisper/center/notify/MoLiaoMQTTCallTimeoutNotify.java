package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTCallTimeoutNotify extends BaseNotify<MoLiaoMQTTCallTimeoutNotify.MoLiaoMQTTCallTimeoutData> {
    private String data;
    private long time;
    private int type;

    public void setData(String data) {
        this.data = data;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Keep
    public static class MoLiaoMQTTCallTimeoutData {
        private int callId;

        public int getCallId() {
            return callId;
        }
    }

    @Keep
    public static class Data {
        private long callId;

        public void setCallId(long callId) {
            this.callId = callId;
        }
    }
}
