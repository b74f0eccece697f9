/*
 * Carries app-wide settings as plain fields: default head images for each gender, a file server
 * url, a platform code, strings for customer service, withdrawal and sign-in, and numbers such as
 * intimacyRatio, showIntimacy, serverTimeOffset and withdrawRatio. The nested DataBean adds
 * agreement and policy strings, WeChat strings and two numeric limits. Every field is private with
 * a getter and no setter. Numbers are primitives, so an absent value reads as 0 or 0.0 rather than
 * null, while strings and data read as null.
 */
package ai.whisper.center.http.modules.business.moliao.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class ConfigBean {
    private String customerService;
    private DataBean data;
    private String defaultFemaleHead;
    private String defaultMaleHead;
    private String fileServerUrl;
    private long intimacyRatio;
    private String platformCode;
    /**
     * A long, so an offset beyond int range still fits.
     */
    private long serverTimeOffset;
    private double showIntimacy;
    private String userRatingIntroUrl;
    /**
     * A double, unlike the long intimacyRatio, so fractional ratios such as 0.7 survive;
     * intimacyRatio would hold only whole numbers.
     */
    private double withdrawRatio;
    private String withdrawUrl;
    private String wxLogin;

    public String getCustomerService() {
        return customerService;
    }

    public DataBean getData() {
        return data;
    }

    public String getDefaultFemaleHead() {
        return defaultFemaleHead;
    }

    public String getDefaultMaleHead() {
        return defaultMaleHead;
    }

    public String getFileServerUrl() {
        return fileServerUrl;
    }

    public long getIntimacyRatio() {
        return intimacyRatio;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public double getShowIntimacy() {
        return showIntimacy;
    }

    public String getUserRatingIntroUrl() {
        return userRatingIntroUrl;
    }

    public double getWithdrawRatio() {
        return withdrawRatio;
    }

    public String getWithdrawUrl() {
        return withdrawUrl;
    }

    public String getWxLogin() {
        return wxLogin;
    }

    /**
     * getData returns null when the outer data field is unset, so callers must check it before
     * reading any of these values.
     */
    @Keep
    public static class DataBean {
        private long conversationETh;
        /**
         * A double, while conversationETh above is a long, so only this limit keeps a fraction.
         */
        private double intimacyLimit;
        private String privacyPolicy;
        private String userAgreement;
        private String userCloseAgreement;
        private String vipAgreement;
        private String wechatNumber;
        private String wechatTips;

        public long getConversationETh() {
            return conversationETh;
        }

        public double getIntimacyLimit() {
            return intimacyLimit;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getUserAgreement() {
            return userAgreement;
        }

        public String getUserCloseAgreement() {
            return userCloseAgreement;
        }

        public String getVipAgreement() {
            return vipAgreement;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }

        public String getWechatTips() {
            return wechatTips;
        }
    }
}
