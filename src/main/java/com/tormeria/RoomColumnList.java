/*
 * Holds the voice room list as columns, each with an id, a name and its rooms, filled through
 * setters and read back unchanged.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.common.beans.ListV2Bean;

import java.util.List;

/**
 * The voice rooms grouped by column, the "all" column first.
 */
public class RoomColumnList {
    /**
     * Null until setColumns runs.
     */
    private List<Column> columns;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    /**
     * One column; getRooms returns the stored list itself, which is null until setRooms has run.
     */
    public static class Column {
        private long id;
        private String name;
        private List<ListV2Bean.RoomBean> rooms;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListV2Bean.RoomBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<ListV2Bean.RoomBean> rooms) {
            this.rooms = rooms;
        }
    }
}
