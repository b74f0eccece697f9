/*
 * Holds one selectable list entry in public, mutable fields with plain getters and setters: a type
 * code, a title, optional extra text, and selected and visible flags. The constructors also store
 * a key in the inherited mKey field.
 */
package com.tormeria;

import com.tormeria.beautylibrary.bean.MHCommonBean;

public class BeautyItemBean extends MHCommonBean {
    public String title;
    public String extra;
    public int type;
    public boolean selected;
    public boolean visible;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The chained constructors fill fields step by step. Selected is set only by the four- and
     * five-argument forms, extra only by the five-argument form, and visible by none, so it starts
     * false.
     */
    public BeautyItemBean(int type, String title, String key) {
        this.type = type;
        this.title = title;
        this.mKey = key;
    }

    public BeautyItemBean(int type, String title, boolean selected, String key) {
        this(type, title, key);
        this.selected = selected;
    }

    public BeautyItemBean(int type, String title, boolean selected, String key, String extra) {
        this(type, title, selected, key);
        this.extra = extra;
    }

    /**
     * Sets only the type and leaves title, extra and the inherited key untouched.
     */
    public BeautyItemBean(int type) {
        this.type = type;
    }

}
