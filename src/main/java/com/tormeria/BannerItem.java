package com.tormeria;

/**
 * One page of a banner: an image by url or icon, or a video (type 3); on a user's home the
 * portrait (type 0) and album photos (type 1, with their photo id).
 */
public class BannerItem {
    private long id;
    private int type;
    private String url;
    private String icon;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }
}
