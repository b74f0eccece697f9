/*
 * Read-only list of payment channels, each an id with a string channel type; the list itself may
 * be null.
 */
package ai.whisper.center.http.modules.base.paywithdraw.pay.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ChannelsBean {
    private List<ChannelBean> channels;

    public List<ChannelBean> getChannels() {
        return channels;
    }

    @Keep
    public static class ChannelBean {
        private String channelType;
        /**
         * id is a primitive long, so a missing id reads as 0.
         */
        private long id;

        public String getChannelType() {
            return channelType;
        }

        public long getId() {
            return id;
        }
    }
}
