package com.tormeria;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

/**
 * Turns a picked LocalMedia into the upload inputs: a MediaResource named after its file, or an
 * ImageFile with its size. The file is the one MediaPathResolver prefers (compressed, cut,
 * original).
 */
public final class MediaConverter {

    private MediaConverter() {
    }

    public static MediaResource convert(LocalMedia media) {
        String path = MediaPathResolver.resolvePath(media);
        String name = new File(path).getName();
        String mimeType = media.getMimeType();
        // Picker mime types can be placeholders such as "image/*"; the extension tells then.
        if (TextUtils.isEmpty(mimeType) || mimeType.endsWith("*")) {
            return new MediaResource(name, path);
        }
        return new MediaResource(name, path, mimeType);
    }

    public static ImageFile toImageFile(LocalMedia media) {
        return new ImageFile(MediaPathResolver.resolvePath(media), media.getWidth(), media.getHeight());
    }
}
