package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.video.beans.MyBean;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallSuccessNotify extends BaseNotify<MoLiaoCallSuccessNotify.MoLiaoCallSuccessData> {
    @Keep
    public static class MoLiaoCallSuccessData {
        private int callId;
        private TUser user;
        private Long userId;
        private MyBean.VideoBean video;
        private Integer voice;

        public int getCallId() {
            return callId;
        }

        public TUser getUser() {
            return user;
        }

        public Long getUserId() {
            return userId;
        }

        public MyBean.VideoBean getVideo() {
            return video;
        }

        public Integer getVoice() {
            return voice;
        }
    }
}
