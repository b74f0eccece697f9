/*
 * Returns a single long id, which reads as 0 when unset.
 */
package ai.whisper.center.http.modules.business.moliao.user.greet.beans;

import androidx.annotation.Keep;

@Keep
public class AddAudioBean {
    private long id;

    public long getId() {
        return id;
    }
}
