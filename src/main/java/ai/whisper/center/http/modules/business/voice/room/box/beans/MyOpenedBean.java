/*
 * Holds an array of entries, each wrapping a BoxInfoBean together with its own long id, which is
 * separate from the box's id.
 */
package ai.whisper.center.http.modules.business.voice.room.box.beans;

import androidx.annotation.Keep;

@Keep
public class MyOpenedBean {
    private BoxBean[] boxes;

    public BoxBean[] getBoxes() {
        return boxes;
    }

    @Keep
    public static class BoxBean {
        private BoxInfoBean box;
        private long id;

        public BoxInfoBean getBox() {
            return box;
        }

        public long getId() {
            return id;
        }
    }
}
