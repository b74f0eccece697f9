/*
 * Download record with an id, url, local path, int content type and long time, each read and set
 * through plain accessors.
 */
package ai.whisper.center.services.download.db.entity;

import androidx.annotation.Keep;

@Keep
public class TRecord {
    private int contentType;
    /**
     * long id; 0 doubles as the unset value.
     */
    private long id;
    private String path;
    /**
     * long time with no unit fixed by this class.
     */
    private long time;
    private String url;

    public int getContentType() {
        return contentType;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
