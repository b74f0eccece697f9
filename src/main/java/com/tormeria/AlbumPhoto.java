package com.tormeria;

/**
 * One tile of the album editor: a photo (type 1) with its audit state, or the add tile (id -1).
 */
public class AlbumPhoto {
    private long id;
    private int type;
    private String url;
    private boolean removable;
    private Integer state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    /** 2 once the photo passed the audit. */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
