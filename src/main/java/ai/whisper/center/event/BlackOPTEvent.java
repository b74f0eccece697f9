package ai.whisper.center.event;

import androidx.annotation.Keep;

@Keep
public class BlackOPTEvent {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private long operation;
        private Long userId;

        public long getOperation() {
            return operation;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
