package ai.whisper.center.http.modules.business.voice.moment.reply.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListBean {
    private List<String> replies;

    public List<String> getReplies() {
        return replies;
    }
}
