package com.tormeria;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the recommend list: its view type (0, 3, 4 user rows, 1 the task row), the bound
 * object (a UserItem or a PeriodTaskInfo) and whether the row is the highlighted one.
 */
public class ListEntry implements MultiItemEntity {
    public int itemType;
    public Object data;
    public boolean selected;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
