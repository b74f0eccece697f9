/*
 * Holds one remark string in context, null when unset; no setter exists.
 */
package ai.whisper.center.http.modules.business.voice.hall.common.beans;

import androidx.annotation.Keep;

@Keep
public class UserRemarkBean {
    private String context;

    public String getContext() {
        return context;
    }
}
