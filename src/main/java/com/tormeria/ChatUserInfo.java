/*
 * Plain mutable holder for a chat participant: a numeric id, an imId string, a display name, an
 * optional portrait and a mine flag, with one getter and one setter per field and no validation.
 */
package com.tormeria;

import androidx.annotation.Nullable;

public final class ChatUserInfo {

    public long id;
    public String imId;
    public String name;
    /**
     * May be null, and getPortrait and setPortrait carry the same annotation, so callers must
     * check before using it.
     */
    @Nullable
    public String portrait;

    public boolean mine;

    public long getId() {
        return id;
    }

    public String getImId() {
        return imId;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getPortrait() {
        return portrait;
    }

    public boolean isMine() {
        return mine;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortrait(@Nullable String portrait) {
        this.portrait = portrait;
    }
}
