/*
 * A list of text entries, each with a long id, an int state and a text string. Every entry field
 * has a setter, so callers can build or change entries, while the list is only readable.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TextsBean {
    private List<TextBean> texts;

    public List<TextBean> getTexts() {
        return texts;
    }

    @Keep
    public static class TextBean {
        private long id;
        private int state;
        private String text;

        public long getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getText() {
            return text;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
