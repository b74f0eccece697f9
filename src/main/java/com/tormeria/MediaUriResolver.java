package com.tormeria;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The file behind a media store uri, or null when it has none.
 */
public class MediaUriResolver {

    @Nullable
    public static File resolveFile(Uri uri) {
        return com.blankj.utilcode.util.UriUtils.uri2File(uri);
    }
}
