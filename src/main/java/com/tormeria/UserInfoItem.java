package com.tormeria;

/**
 * One line of a user's information list: an icon (0 for none), a title and its value.
 */
public class UserInfoItem {
    private final int icon;
    private final String title;
    private String content;

    public UserInfoItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public UserInfoItem(int icon, String title, String content) {
        this(icon, title);
        this.content = content;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
