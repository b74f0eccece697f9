/*
 * Holds only a long greetId, the same shape as InfoBean in this package.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

@Keep
public class StartBean {
    private long greetId;

    public long getGreetId() {
        return greetId;
    }
}
