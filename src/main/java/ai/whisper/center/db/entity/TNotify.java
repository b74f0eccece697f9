/*
 * Mutable record of one notification: a type code, a timestamp, a read flag and a free-form data
 * string that the class stores without parsing.
 */
package ai.whisper.center.db.entity;

import androidx.annotation.Keep;

@Keep
public class TNotify {
    /**
     * data may hold any string, null included; nothing here checks it against type.
     */
    private String data;
    private long id;
    private boolean read;
    private long time;
    private int type;

    public String getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
