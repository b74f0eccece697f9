package ai.whisper.center.http.modules.business.voice.room.box.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MyOpenedBean {
    private BoxBean[] boxes;

    public BoxBean[] getBoxes() {
        return boxes;
    }

    @Keep
    public static class BoxBean {
        private TUser box;
        private int id;

        public TUser getBox() {
            return box;
        }

        public int getId() {
            return id;
        }
    }
}
