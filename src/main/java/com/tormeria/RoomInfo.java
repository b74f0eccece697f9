/*
 * Mutable room record with an id, a name, and optional cover and luckyNo strings, read and written
 * through plain accessors.
 */
package com.tormeria;

import androidx.annotation.Nullable;

public class RoomInfo {

    public long id;

    public String name;

    @Nullable
    public String cover;

    @Nullable
    public String luckyNo;

    /**
     * Leaves id at 0 and every string field null until the setters run.
     */
    public RoomInfo() {

    }

    @Nullable
    public String getCover() {

        return cover;

    }

    public long getId() {

        return id;

    }

    @Nullable
    public String getLuckyNo() {

        return luckyNo;

    }

    public String getName() {

        return name;

    }

    public void setCover(@Nullable String cover) {

        this.cover = cover;

    }

    public void setId(long id) {

        this.id = id;

    }

    public void setLuckyNo(@Nullable String luckyNo) {

        this.luckyNo = luckyNo;

    }

    public void setName(String name) {

        this.name = name;


    }

}
