/*
 * Holds one long callId, exposed by a getter and 0 when unset.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class ApplyVideoVariableBean {
    private long callId;

    public long getCallId() {
        return callId;
    }
}
