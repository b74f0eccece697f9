/*
 * App version info: content text, a must flag, an int versionCode and a versionName string;
 * read-only getters only.
 */
package ai.whisper.gateway.services.config.beans;

import androidx.annotation.Keep;

@Keep
public class AndroidBean {
    private String content;
    private boolean must;
    private int versionCode;
    private String versionName;

    public String getContent() {
        return content;
    }

    /**
     * Named getMust, not isMust; false when unset.
     */
    public boolean getMust() {
        return must;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
