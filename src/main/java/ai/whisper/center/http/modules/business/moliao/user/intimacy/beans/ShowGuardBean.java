/*
 * Wraps one boolean showGuard flag that is false unless set.
 */
package ai.whisper.center.http.modules.business.moliao.user.intimacy.beans;

import androidx.annotation.Keep;

@Keep
public class ShowGuardBean {
    private boolean showGuard;

    public boolean isShowGuard() {
        return showGuard;
    }
}
