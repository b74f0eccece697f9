/*
 * Holds one boxed Double intimacy that reads as null when absent.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class IntimacyBean {
    private Double intimacy;

    public Double getIntimacy() {
        return intimacy;
    }
}
