package ai.whisper.center.http.modules.business.moliao.user.video.beans;

import androidx.annotation.Keep;

import com.luck.picture.lib.entity.LocalMedia;

@Keep
public class MyBean {
    private LocalMedia media;
    private int state;
    private boolean success;
    private VideoBean video;

    public LocalMedia getMedia() {
        return media;
    }

    public int getState() {
        return state;
    }

    public VideoBean getVideo() {
        return video;
    }

    public boolean isSuccess() {
        return success;
    }

    @Keep
    public static class VideoBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
