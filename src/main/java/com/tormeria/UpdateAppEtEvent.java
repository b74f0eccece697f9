package com.tormeria;

/**
 * A pushed link (its url carries query parameters such as userId, gender, tool) that the main
 * screen follows.
 */
public class UpdateAppEtEvent {
    public final String url;

    public UpdateAppEtEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
