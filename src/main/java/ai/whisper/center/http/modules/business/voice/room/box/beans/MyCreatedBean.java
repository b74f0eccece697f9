/*
 * Holds an array of BoxInfoBean entries, null when unset.
 */
package ai.whisper.center.http.modules.business.voice.room.box.beans;

import androidx.annotation.Keep;

@Keep
public class MyCreatedBean {
    private BoxInfoBean[] boxes;

    public BoxInfoBean[] getBoxes() {
        return boxes;
    }
}
