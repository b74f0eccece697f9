package ai.whisper.gateway.services.config.beans;

import androidx.annotation.Keep;

@Keep
public class ServerCfgData {
    private ai.whisper.gateway.services.config.beans.DataBean data;
    private String dataStr;
    private BenDiCfgData local;
    private String localStr;

    public ai.whisper.gateway.services.config.beans.DataBean getData() {
        return data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public BenDiCfgData getLocal() {
        return local;
    }

    public String getLocalStr() {
        return localStr;
    }

    public void setData(ai.whisper.gateway.services.config.beans.DataBean data) {
        this.data = data;
    }

    public void setLocal(BenDiCfgData local) {
        this.local = local;
    }

    @Keep
    public static class DataBean {
        private String apiServer;
        private String civilizedConvention;
        private int guidePage;
        private String helpUrl;
        private String imQuickWords;
        private String privacyPolicy;
        private String shareUrl;
        private String updateHost;
        private String updateUrl;
        private String userAgreement;

        public String getApiServer() {
            return apiServer;
        }

        public String getCivilizedConvention() {
            return civilizedConvention;
        }

        public int getGuidePage() {
            return guidePage;
        }

        public String getHelpUrl() {
            return helpUrl;
        }

        public String getImQuickWords() {
            return imQuickWords;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getUpdateHost() {
            return updateHost;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getUserAgreement() {
            return userAgreement;
        }
    }
}
