/*
 * Carries eleven string settings that are read only through getters. With no setters or
 * constructor arguments, the fields can be filled only from outside by reflection, and each getter
 * returns null until that happens.
 */
package ai.whisper.gateway.services.config.beans;

import androidx.annotation.Keep;

@Keep
public class DataBean {
    private String apiServer;
    private String civilizedConvention;
    private String forceAvatar;
    private String guidePage;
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

    public String getForceAvatar() {
        return forceAvatar;
    }

    public String getGuidePage() {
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
