/*
 * Event wrapping a ServerCfgData payload; the no-argument constructor leaves data null, so readers
 * must check getData before use.
 */
package ai.whisper.center.event;

import ai.whisper.gateway.services.config.beans.ServerCfgData;

import androidx.annotation.Keep;

@Keep
public class CfgSuccessEvent {
    private ServerCfgData data;

    public ServerCfgData getData() {
        return data;
    }

    public CfgSuccessEvent() {
    }

    public CfgSuccessEvent(ServerCfgData data) {
        this.data = data;
    }
}
