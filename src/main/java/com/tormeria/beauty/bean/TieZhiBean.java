package com.tormeria.beauty.bean;

/**
 * A sticker of the sticker list: its name, the url of its resource and of its thumbnail, whether it
 * is checked, downloaded, or downloading. A bean without a thumb is an empty slot.
 */
public class TieZhiBean {
    public String name;
    public String resource;
    public String thumb;
    public boolean checked;
    public boolean downLoaded;
    public boolean downLoading;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDownLoaded() {
        return downLoaded;
    }

    public void setDownLoaded(boolean downLoaded) {
        this.downLoaded = downLoaded;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }
}
