package ai.whisper.center.http.modules.business.moliao.im.world.beans;

import androidx.annotation.Keep;

@Keep
public class MessageHistoryBean {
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
