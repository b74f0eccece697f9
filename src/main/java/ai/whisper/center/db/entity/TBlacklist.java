package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TBlacklist {
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
