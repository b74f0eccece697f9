// Stand-in for the Tencent IM SDK (V2TIM API): sound element.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    public String getUUID() {
        return null;
    }

    public int getDataSize() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        callback.onSuccess(null);
    }
}
