/*
 * Mutable record linking one user to one dress item: a row id, the user and dress ids, an integer
 * dress type and an end time, all primitives that read 0 until set.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TUserDressInfo {
    /**
     * dressEndTime is a plain long with no unit or range check here, and 0 when never set.
     */
    private long dressEndTime;
    private long dressId;
    private int dressType;
    private long id;
    private long userId;

    public long getDressEndTime() {
        return dressEndTime;
    }

    public long getDressId() {
        return dressId;
    }

    public int getDressType() {
        return dressType;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public void setDressEndTime(long dressEndTime) {
        this.dressEndTime = dressEndTime;
    }

    public void setDressId(long dressId) {
        this.dressId = dressId;
    }

    public void setDressType(int dressType) {
        this.dressType = dressType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
