package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import ai.whisper.center.http.modules.business.moliao.user.video.beans.MyBean;

import androidx.annotation.Keep;

@Keep
public class AgreeBean {
    private MyBean.VideoBean video;
    private Integer voice;

    public MyBean.VideoBean getVideo() {
        return video;
    }

    public Integer getVoice() {
        return voice;
    }
}
