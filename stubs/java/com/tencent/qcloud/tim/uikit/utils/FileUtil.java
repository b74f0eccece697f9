// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): file helpers.
package com.tencent.qcloud.tim.uikit.utils;

import android.net.Uri;

import java.io.File;

public class FileUtil {
    /** A file Uri for a local path; null for an empty path. */
    public static Uri getUriFromPath(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }
}
