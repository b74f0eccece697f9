package ai.whisper.center.http.modules.business.voice.moment.comment.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FindBean {
    private List<DetailBean> comments;

    public List<DetailBean> getComments() {
        return comments;
    }
}
