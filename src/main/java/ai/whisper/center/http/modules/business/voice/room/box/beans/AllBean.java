package ai.whisper.center.http.modules.business.voice.room.box.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AllBean {
    private List<BoxInfoBean> boxes;

    public List<BoxInfoBean> getBoxes() {
        return boxes;
    }
}
