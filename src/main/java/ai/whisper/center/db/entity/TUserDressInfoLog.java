/*
 * Minimal mutable record pairing a row id with a user and a dress type; userId is a boxed Long and
 * so may be null, unlike the primitive id and dressType.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TUserDressInfoLog {
    private int dressType;
    private long id;
    private Long userId;

    public int getDressType() {
        return dressType;
    }

    public long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDressType(int dressType) {
        this.dressType = dressType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
