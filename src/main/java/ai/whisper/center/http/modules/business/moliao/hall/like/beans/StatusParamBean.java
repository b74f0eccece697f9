/*
 * Filled by callers rather than read: four setters store an int id and type, a url and a long
 * userId, and no getters exist, so nothing in the class reads them back.
 */
package ai.whisper.center.http.modules.business.moliao.hall.like.beans;

import androidx.annotation.Keep;

@Keep
public class StatusParamBean {
    private int id;
    private int type;
    private String url;
    private long userId;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
