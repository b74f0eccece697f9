/*
 * Exposes one long greetId that reads as 0 when unset.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private long greetId;

    public long getGreetId() {
        return greetId;
    }
}
