/*
 * Mutable record of one interaction entry tied to a moment, holding its read state, time, type
 * code and the ids of the parties involved, exposed only through getters and setters.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TInteractive {
    /**
     * id and momentId are primitive longs that read 0 when unset, while interactiveId, srcId and
     * userId are boxed Longs that can be null, so callers must null-check them before unboxing.
     */
    private long id;
    private Long interactiveId;
    private long momentId;
    /**
     * read starts false on a new instance and stays so until setRead(true) is called.
     */
    private boolean read;
    private Long srcId;
    private long time;
    private int type;
    private Long userId;

    public long getId() {
        return id;
    }

    public Long getInteractiveId() {
        return interactiveId;
    }

    public long getMomentId() {
        return momentId;
    }

    public Long getSrcId() {
        return srcId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public boolean isRead() {
        return read;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInteractiveId(Long interactiveId) {
        this.interactiveId = interactiveId;
    }

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
