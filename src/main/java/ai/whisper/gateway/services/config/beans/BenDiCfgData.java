/*
 * Configuration holder grouping several per-service settings, each in its own small nested bean,
 * plus a channel code and a third-party login flag. Every getter returns the stored nested object,
 * which is null when that section is missing, so callers check each section before reading its
 * fields.
 */
package ai.whisper.gateway.services.config.beans;

import androidx.annotation.Keep;

@Keep
public class BenDiCfgData {
    private LocalACRCloudConfig acrCloud;
    private AgoraBean agora;
    private String channelCode;
    /**
     * Primitive boolean, so a missing flag reads false.
     */
    private boolean enableThirdLogin;
    private PhoneAuthBean phoneAuth;
    private QqBean qq;
    private TimsdkBean timsdk;
    private TrackingIOBean trackingIO;
    private WeChatBean weChat;

    public LocalACRCloudConfig getAcrCloud() {
        return acrCloud;
    }

    public AgoraBean getAgora() {
        return agora;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public boolean getEnableThirdLogin() {
        return enableThirdLogin;
    }

    public PhoneAuthBean getPhoneAuth() {
        return phoneAuth;
    }

    public QqBean getQq() {
        return qq;
    }

    public TimsdkBean getTimsdk() {
        return timsdk;
    }

    public TrackingIOBean getTrackingIO() {
        return trackingIO;
    }

    public WeChatBean getWeChat() {
        return weChat;
    }

    @Keep
    public static class LocalACRCloudConfig {
        private String appKey;
        private String appSecret;
        private String host;

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getHost() {
            return host;
        }
    }

    @Keep
    public static class PhoneAuthBean {
        private String appSecret;

        public String getAppSecret() {
            return appSecret;
        }
    }

    @Keep
    public static class WeChatBean {
        private String appId;
        private String appSecret;

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }

    @Keep
    public static class QqBean {
        private String appId;

        public String getAppId() {
            return appId;
        }
    }

    @Keep
    public static class TimsdkBean {
        /**
         * long app id here, while the other nested beans keep their app ids as strings.
         */
        private long appId;

        public long getAppId() {
            return appId;
        }
    }

    @Keep
    public static class AgoraBean {
        private String appId;

        public String getAppId() {
            return appId;
        }
    }

    @Keep
    public static class TrackingIOBean {
        /**
         * Primitive boolean; false when unset.
         */
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }
    }
}
