package com.tormeria;

/**
 * One row of an option list: its type decides the click action, with an icon, a title and, for
 * the cache row, the formatted cache size.
 */
public class OptionItem {
    private final int type;
    private final Integer iconRes;
    private final String title;
    private String cacheSize;

    public OptionItem(int type, Integer iconRes, String title) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes == null ? 0 : iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }
}
