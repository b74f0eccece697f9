package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FindBean {
    private List<String> comments;
    private DetailBean[] contents;
    private List<String> replies;

    public List<String> getComments() {
        return comments;
    }

    public DetailBean[] getContents() {
        return contents;
    }

    public List<String> getReplies() {
        return replies;
    }
}
