package ai.whisper.center.http.modules.business.voice.moment.reply.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FindBean {
    private List<DetailBean> replies;

    public List<DetailBean> getReplies() {
        return replies;
    }
}
