package ai.whisper.center.http.modules.business.voice.room.box.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MyOpenedBean {
    private List<BoxBean> boxes;

    public List<BoxBean> getBoxes() {
        return boxes;
    }

    @Keep
    public static class BoxBean {
        private TUser box;
        private long id;

        public TUser getBox() {
            return box;
        }

        public long getId() {
            return id;
        }
    }
}
