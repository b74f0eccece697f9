/*
 * Read-only event wrapping a nested data object that holds an operation code and a user id, both
 * boxed Longs that may be null, as may data itself.
 */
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
        private Long operation;
        private Long userId;

        public Long getOperation() {
            return operation;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
