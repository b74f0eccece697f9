/*
 * Read-only list of messages, each carrying text, a numeric id and a recall flag. Nothing here
 * assigns the fields, so they keep Java defaults unless filled reflectively.
 */
package ai.whisper.center.http.modules.business.moliao.im.world.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MessageHistoryBean {
    private List<MessageBean> messages;

    public List<MessageBean> getMessages() {
        return messages;
    }

    @Keep
    public static class MessageBean {
        private String content;
        private long id;
        private boolean recall;

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        public boolean isRecall() {
            return recall;
        }
    }
}
