/*
 * Pairs a DataBean with a BenDiCfgData, each with a string field beside it. The objects have
 * setters but the strings have only getters, so setting an object leaves its string unchanged.
 */
package ai.whisper.gateway.services.config.beans;

import androidx.annotation.Keep;

@Keep
public class ServerCfgData {
    private DataBean data;
    private String dataStr;
    private BenDiCfgData local;
    private String localStr;

    public DataBean getData() {
        return data;
    }

    public String getDataStr() {
        return dataStr;
    }

    public BenDiCfgData getLocal() {
        return local;
    }

    public String getLocalStr() {
        return localStr;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setLocal(BenDiCfgData local) {
        this.local = local;
    }
}
