// Stand-in for the Aliyun player's UrlSource (com.aliyun.sdk.android:AliyunPlayer), native SDK: the
// media address and its cover image.
package com.aliyun.player.source;

public class UrlSource {
    private String uri;
    private String coverPath;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
