/*
 * Holds one long callId, read only through getCallId.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class BackBean {
    private long callId;

    public long getCallId() {
        return callId;
    }
}
