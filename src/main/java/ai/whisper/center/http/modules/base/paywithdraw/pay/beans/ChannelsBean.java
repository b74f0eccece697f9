package ai.whisper.center.http.modules.base.paywithdraw.pay.beans;

import androidx.annotation.Keep;

@Keep
public class ChannelsBean {
    @Keep
    public static class ChannelBean {
        private String channelType;
        private long id;

        public String getChannelType() {
            return channelType;
        }

        public long getId() {
            return id;
        }
    }
}
