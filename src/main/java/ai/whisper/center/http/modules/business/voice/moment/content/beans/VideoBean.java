package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import androidx.annotation.Keep;

@Keep
public class VideoBean {
    private long duration;
    private Integer height;
    private String url;
    private int width;

    public Integer getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
