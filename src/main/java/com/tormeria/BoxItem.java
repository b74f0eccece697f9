package com.tormeria;

/**
 * A row of the treasure box list: the box id and the box.
 */
public class BoxItem {
    private long id;
    private BoxInfo box;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BoxInfo getBox() {
        return box;
    }

    public void setBox(BoxInfo box) {
        this.box = box;
    }
}
