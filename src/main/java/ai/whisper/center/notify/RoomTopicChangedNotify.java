/*
 * Notification whose payload wraps the new topic in a nested TopicBean holding a name.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomTopicChangedNotify extends BaseNotify<RoomTopicChangedNotify.RoomTopicChangedData> {
    @Keep
    public static class RoomTopicChangedData {
        private TopicBean topic;

        public TopicBean getTopic() {
            return topic;
        }

        /**
         * Name is one level down, so callers check getTopic for null before reading getName.
         */
        @Keep
        public static class TopicBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
