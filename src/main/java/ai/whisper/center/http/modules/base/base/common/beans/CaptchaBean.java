/*
 * Read-only pair of a captcha id and a url, both strings that may be null.
 */
package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class CaptchaBean {
    private String captchaId;
    private String url;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getUrl() {
        return url;
    }
}
