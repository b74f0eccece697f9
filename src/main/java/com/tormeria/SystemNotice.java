package com.tormeria;

import ai.whisper.center.db.entity.TNotify;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A system notice as shown to the user: a stored notify row with the text of its "content" field.
 */
public class SystemNotice {
    public final long id;
    public final long time;
    public final String content;

    public SystemNotice(TNotify notify) throws JSONException {
        this.id = notify.getId();
        this.time = notify.getTime();
        this.content = new JSONObject(notify.getData()).optString("content");
    }

    public long getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
