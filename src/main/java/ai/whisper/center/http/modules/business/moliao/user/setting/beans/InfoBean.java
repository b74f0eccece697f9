/*
 * Carries two setting flags, each false unless set; there are no setters, so values reach the
 * private fields only by reflection, which @Keep protects.
 */
package ai.whisper.center.http.modules.business.moliao.user.setting.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private boolean contentNotification;
    private boolean oppositeSexRecommend;

    public boolean isContentNotification() {
        return contentNotification;
    }

    public boolean isOppositeSexRecommend() {
        return oppositeSexRecommend;
    }
}
