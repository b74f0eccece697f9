/*
 * Holds one friend's user id, a primitive long that reads 0 until setUserId is called.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TFriend {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
