package com.tormeria;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A local media file to upload: its path and name, the folder hint for the upload (cover url)
 * and, once uploaded, its remote url.
 */
public class MediaFileBase {

    public final String localPath;
    public final String fileName;
    @Nullable
    public String coverUrl;
    @Nullable
    public String remoteUrl;

    public MediaFileBase(@NonNull String localPath, @NonNull String fileName) {
        this.localPath = localPath;
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    @Nullable
    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(@Nullable String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Nullable
    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(@Nullable String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
