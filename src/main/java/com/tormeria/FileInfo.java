package com.tormeria;

import java.io.Serializable;

/**
 * A shared item passed between screens as an argument: an id, a name, a path, a url and a size.
 * The treasure box share fills it with the box id (size), the creator's id, nickname and portrait
 * (id, name, path) and the gift name (url).
 */
public class FileInfo implements Serializable {
    private long id;
    private String name;
    private String path;
    private String url;
    private long size;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
