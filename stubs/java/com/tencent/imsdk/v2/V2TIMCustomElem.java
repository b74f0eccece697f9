// Stand-in for the Tencent IM SDK (V2TIM API): custom element carrying the app's own payload.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    private byte[] data;
    private String description;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
