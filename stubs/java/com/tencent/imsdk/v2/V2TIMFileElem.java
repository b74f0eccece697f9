// Stand-in for the Tencent IM SDK (V2TIM API): file element.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    public String getUUID() {
        return null;
    }

    public String getFileName() {
        return null;
    }

    public int getFileSize() {
        return 0;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        callback.onSuccess(null);
    }
}
