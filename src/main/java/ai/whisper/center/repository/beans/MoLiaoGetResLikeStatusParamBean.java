/*
 * Parameters for a like-status request: an int type code, a url and a boxed user id, all set
 * through plain setters.
 */
package ai.whisper.center.repository.beans;

import androidx.annotation.Keep;

@Keep
public class MoLiaoGetResLikeStatusParamBean {
    private int type;
    private String url;
    /**
     * Boxed, so it can be left null rather than sent as 0.
     */
    private Long userId;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Long getUserId() {
        return userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
