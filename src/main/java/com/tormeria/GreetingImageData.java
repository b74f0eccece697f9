package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A greeting image chat item: the image address and its size (0 when unknown).
 */
public class GreetingImageData extends MessageInfo {
    private final String url;
    private final int width;
    private final int height;

    public GreetingImageData(String url, int width, Integer height) {
        this.url = url;
        this.width = width;
        this.height = height == null ? 0 : height;
        setMsgType(100018);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
