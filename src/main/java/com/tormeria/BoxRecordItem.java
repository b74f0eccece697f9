/*
 * Serializable holder for one item's size, url, name, path and id, each reachable through plain
 * public fields or through getters and setters.
 */
package com.tormeria;

import java.io.Serializable;

public class BoxRecordItem implements Serializable {

    public long size;
    public String url;
    public String name;
    public String path;
    public long id;

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getId() {
        return id;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(long id) {
        this.id = id;
    }
}
