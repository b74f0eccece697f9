package com.tormeria;

/**
 * A personality tag as shown on the sign-editing screen: its name, its colour string (may be
 * null) and whether the user has picked it.
 */
public class TagItem {
    private String name;
    private String color;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
