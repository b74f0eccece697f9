/*
 * Holds a media item's name, path and MIME type, which are fixed at construction, plus a settable
 * cover URL and local path. The shorter constructors derive the path from an id through FileNames
 * and the MIME type from the path's extension.
 */
package com.tormeria;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

public class MediaResource {
    public final String name;
    public final String path;
    public final String mimeType;
    @Nullable
    public String coverUrl;
    /**
     * Separate from path, and null until setLocalPath is called.
     */
    public String localPath;

    /**
     * The id also serves as the name.
     */
    public MediaResource(String videoId) {
        this(videoId, FileNames.toLocalPath(videoId));
    }

    public MediaResource(String name, String path) {
        this(name, path, guessMimeType(FileNames.getExtension(path)));
    }

    public MediaResource(String name, String path, String mimeType) {
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
    }

    /**
     * Falls back to application/octet-stream whenever MimeTypeMap returns null or an empty string
     * for the extension.
     */
    public static String guessMimeType(String ext) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (TextUtils.isEmpty(mime)) {
            mime = "application/octet-stream";
        }
        return mime;
    }

    @Nullable
    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

}
