package com.tormeria;

/**
 * One row of a profile's basic information: an optional icon, a title and its value.
 */
public class BaseInfoItem {
    private int icon;
    private String title;
    private String content;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
