/*
 * Media file entry that adds a duration to MediaFileBase's path and file name; one of the two
 * constructors takes the file name explicitly.
 */
package com.tormeria;

import androidx.annotation.NonNull;

public class MediaFileItem extends MediaFileBase {
    public final long duration;

    public MediaFileItem(@NonNull String localPath,  long duration) {
        // The file name is derived from the path by FileUtils.getFileName.
        this(localPath, com.blankj.utilcode.util.FileUtils.getFileName(localPath), duration);
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Both constructors end here, and duration is stored as given, with no range check.
     */
    public MediaFileItem(@NonNull String localPath, @NonNull String fileName, long duration) {
        super(localPath, fileName);
        this.duration = duration;
    }
}
