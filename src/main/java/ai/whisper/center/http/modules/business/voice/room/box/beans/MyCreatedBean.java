package ai.whisper.center.http.modules.business.voice.room.box.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyCreatedBean {
    private List<BoxInfoBean> boxes;

    public List<BoxInfoBean> getBoxes() {
        return boxes;
    }
}
